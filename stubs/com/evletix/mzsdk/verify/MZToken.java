// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: an auth token.
package com.evletix.mzsdk.verify;

public class MZToken {
}
