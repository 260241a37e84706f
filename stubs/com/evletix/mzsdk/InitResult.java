// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: what init reports.
package com.evletix.mzsdk;

public class InitResult {
}
