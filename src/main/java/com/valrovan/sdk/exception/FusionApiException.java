/*
 * Exception for API interaction errors that adds no state of its own. Every constructor passes
 * straight to ValroVanBaseException, so the ones taking a throwable also log and may save an error
 * log there.
 */
package com.valrovan.sdk.exception;

/**
 * 交互错误（ApiError）
 */
public class FusionApiException extends ValroVanBaseException {
	private static final long serialVersionUID = -4677002177777447479L;

	public FusionApiException(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public FusionApiException(int errorCode, String errorMessage, Throwable throwable) {
		super(errorCode, errorMessage, throwable);
	}

	public FusionApiException(int errorCode, String errorMessage, String requestUrl, Throwable throwable) {
		super(errorCode, errorMessage, requestUrl, throwable);
	}


	/**
	 * Print error message.
	 *
	 * @return The String used default toString.
	 */
	@Override
	public String toString() {
		// Uses the base class format: "errorCode:" and the code, a newline, then "errorMessage:"
		// and the message. No stack trace is included.
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode:");
		builder.append(this.errorCode);
		builder.append("\n");
		builder.append("errorMessage:");
		builder.append(this.getMessage());
		return builder.toString();
	}
}
