/*
 * SDK-side exception with no fields of its own. All three constructors delegate to
 * ValroVanBaseException, so logging and error-log saving happen there.
 */
package com.valrovan.sdk.exception;

public class FusionSdkException extends ValroVanBaseException {
	private static final long serialVersionUID = -400296763676399103L;

	public FusionSdkException(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public FusionSdkException(int errorCode, String errorMessage, Throwable throwable) {
		super(errorCode, errorMessage, throwable);
	}

	public FusionSdkException(int errorCode, String errorMessage, String requestUrl, Throwable throwable) {
		super(errorCode, errorMessage, requestUrl, throwable);
	}

	/**
	 * Print error message.
	 *
	 * @return The String used default toString.
	 */
	@Override
	public String toString() {
		// For example, code 7 with message "fail" prints "errorCode:7", a newline, then
		// "errorMessage:fail".
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode:");
		builder.append(this.errorCode);
		builder.append("\n");
		builder.append("errorMessage:");
		builder.append(this.getMessage());
		return builder.toString();
	}
}
