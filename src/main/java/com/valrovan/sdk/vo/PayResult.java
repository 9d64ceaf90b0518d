/*
 * Mutable holder pairing the charged amount, a long in units this class does not fix, with the
 * charge's identifier string.
 */
package com.valrovan.sdk.vo;

/** Result of a successful charge. */
public class PayResult {

	private long amount;
	private String payIdentify;

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getPayIdentify() {
		return payIdentify;
	}

	public void setPayIdentify(String payIdentify) {
		this.payIdentify = payIdentify;
	}
}
