/*
 * Base exception for the SDK that carries an integer error code. When built from another
 * throwable, it also keeps that throwable's stack trace as text. The constructors taking a
 * throwable log the code, message and trace, and save an error log through ReportManager when an
 * init result exists and enables full logging. The two-argument constructor does neither. toString
 * prints only the code and message.
 */
package com.valrovan.sdk.exception;

import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.update.ReportManager;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 渠道平台SDK异常基类.
 * 
 */
public class ValroVanBaseException extends Exception {

	private static final String TAG = "ValroVanFusionException";

	private static final long serialVersionUID = 7464984620424861154L;

	/**
	 * 根据具体业务区分代码含义
	 */
	protected int errorCode;

	/**
	 * 原始异常堆栈基础信息
	 */
	protected String stackTraceText = "";

	/**
	 * Default constructor.
	 * @param errorCode
	 *            错误代码
	 * @param errorMessage
	 *            错误信息
	 */
	public ValroVanBaseException(final int errorCode,
                              final String errorMessage) {
		// Leaves stackTraceText as the empty string and neither logs nor reports.
		super(errorMessage);
		this.errorCode = errorCode;
	}

	/**
	 * 带异常堆栈的构造函数
	 * @param errorCode
	 *            错误代码
	 * @param errorMessage
	 *            错误信息
	 * @param throwable
	 *            原始异常
	 */
	public ValroVanBaseException(final int errorCode,
                              final String errorMessage,
                              final Throwable throwable) {
		super(errorMessage);
		this.errorCode = errorCode;
		// throwable must not be null, since formatStackTrace calls printStackTrace on it.
		this.stackTraceText = formatStackTrace(throwable);
		final String msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + stackTraceText;
		// Logged at error level here, while the constructor with a request URL logs at debug.
		LogUtil.logger.error(TAG, msg);

		// The saved entry holds the message, the current time in milliseconds as text, and the
		// app's version code. Both the entry and the version code use GlobalState.currentActivity.
		if (GlobalState.hasInitResult() && GlobalState.initResult.isAllLog()) {
			ReportManager.getInstance().saveErrorLog(
					GlobalState.currentActivity,
					msg,
					String.valueOf(System.currentTimeMillis()),
					String.valueOf(DeviceInfo.getVersionCode(GlobalState.currentActivity)));
		}
	}

	/**
	 * 带请求地址的构造函数
	 *
	 * @param errorCode
	 *            错误代码
	 * @param errorMessage
	 *            错误信息
	 * @param requestUrl
	 *            请求环境
	 * @param throwable
	 *            原始异常
	 */
	public ValroVanBaseException(final int errorCode,
                              final String errorMessage,
                              final String requestUrl,
                              final Throwable throwable) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.stackTraceText = formatStackTrace(throwable);
		final String msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + requestUrl + ", " + stackTraceText;
		LogUtil.logger.debug(TAG, msg);

		// Every error code is saved except -103, which is saved only when requestUrl contains one
		// of the four listed paths. For example, -103 for a URL containing /sdk/user/login is
		// saved, -103 for any other path is not, and 500 is saved for any URL. requestUrl is read
		// only when the code is -103, so it must be non-null then.
		if (GlobalState.hasInitResult() && GlobalState.initResult.isAllLog()
				&& (errorCode != -103 || requestUrl.contains("/sdk/app/initialize")
				|| requestUrl.contains("/sdk/user/login")
				|| requestUrl.contains("/sdk/pay/request")
				|| requestUrl.contains("/sdk/ysdk/notify"))) {
			ReportManager.getInstance().saveErrorLog(
					GlobalState.currentActivity,
					msg,
					String.valueOf(System.currentTimeMillis()),
					String.valueOf(DeviceInfo.getVersionCode(GlobalState.currentActivity)));
		}
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getStackTraceText() {
		return stackTraceText;
	}

	/**
	 * Print error message.
	 * 
	 * @return The String used default toString.
	 */
	@Override
	public String toString() {
		// For example, code 7 with message "fail" gives "errorCode:7", a newline, then
		// "errorMessage:fail". stackTraceText is left out.
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode:");
		builder.append(this.errorCode);
		builder.append("\n");
		builder.append("errorMessage:");
		builder.append(this.getMessage());
		return builder.toString();
	}

	/**
	 * 异常堆栈转换为String类型
	 * @param throwable 原始异常
	 * @return 堆栈文本
	 */
	public String formatStackTrace(Throwable throwable) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		// Writes the full trace, including chained causes, into memory instead of standard error.
		throwable.printStackTrace(pw);
		return sw.toString();
	}
}
