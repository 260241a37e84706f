// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: a paid order. The billing
// stand-in answers unpaid, so it never makes one.
package com.evletix.mzsdk;

public class PayResult {
	private String productID;
	private String productName;
	private String extension;

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getExtension() {
		return extension;
	}
}
