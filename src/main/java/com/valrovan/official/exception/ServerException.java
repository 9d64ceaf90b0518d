/*
 * Server-side exception that reuses BaseException's constructors and its code-and-message toString
 * format.
 */
package com.valrovan.official.exception;

/** 服务端返回的异常 */
public class ServerException extends BaseException {
	private static final long serialVersionUID = -4677002177777447479L;

	public ServerException(int ec, String msg) {
		super(ec, msg);
	}

	public ServerException(int ec, String msg, Throwable throwable) {
		super(ec, msg, throwable);
	}

	/**
	 * Goes through the three-argument base constructor, so info is not part of the logged or saved
	 * line.
	 */
	public ServerException(int ec, String msg, String info, Throwable throwable) {
		super(ec, msg, throwable);
	}
	
	 public String toString() {
	        StringBuilder sb = new StringBuilder();
	        sb.append("errorCode:").append(this.errorCode);
	        sb.append("\nerrorMessage:").append(getMessage());
	        return sb.toString();
	 }
}
