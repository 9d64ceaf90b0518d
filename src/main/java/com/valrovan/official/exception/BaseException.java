/*
 * Exception base that carries an int error code and, when built with a cause, that cause's stack
 * trace as text. The cause-taking constructors build one summary line and log it under a single
 * tag. After init, with is_all_log on, they also hand that line to ErrorReporter.saveError with
 * the current time and network type, so reportSavedErrors can upload it later. The two-argument
 * constructor does neither of these and leaves the trace text empty.
 */
package com.valrovan.official.exception;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.login.ErrorReporter;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * @description 异常体基类
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 7464984620424861154L;

    /**
     * Static, so every subclass logs under this class's simple name rather than its own.
     */
    private final static String TAG = BaseException.class.getSimpleName();

    /**
     * 异常错误码
     */
    protected int errorCode;

    /**
     * Stays empty for the two-argument constructor; the cause is kept only as this text and is not
     * passed to the superclass as the cause.
     */
    protected String stackTraceText = "";

    public BaseException(int ec, String msg) {
        super(msg);
        this.errorCode = ec;
    }

    /**
     * Stores a local error entry only after init, with is_all_log on. saveError then applies
     * its own gate as well.
     */
    public BaseException(int ec, String msg, String info, Throwable throwable) {
        super(msg);
        this.errorCode = ec;
        this.stackTraceText = stackTraceToString(throwable);
        StringBuilder sb = new StringBuilder();
        // Gives a line such as errorCode:-104, message, info, followed by the multi-line trace.
        sb.append("errorCode:").append(ec).append(", ").append(msg).append(", ").append(info)
                .append(", ").append(this.stackTraceText);
        LogUtil.logger.log(TAG, sb.toString());
        // The log line above is written in every case; only the local save depends on this check.
        if (!GlobalState.isInitialized() || !GlobalState.initialResult.is_all_log) {
            return;
        }
        ErrorReporter.getInstance().saveError(GlobalState.appContext, sb.toString(),
                String.valueOf(System.currentTimeMillis()),
                String.valueOf(BuildChecker.getNetworkType(GlobalState.appContext)), false);
    }

    public BaseException(int ec, String msg, Throwable throwable) {
        super(msg);
        this.errorCode = ec;
        this.stackTraceText = stackTraceToString(throwable);
        StringBuilder sb = new StringBuilder();
        sb.append("errorCode:").append(ec).append(", ").append(msg).append(", ")
                .append(this.stackTraceText);
        LogUtil.logger.log(TAG, sb.toString());
        if (!GlobalState.isInitialized() || !GlobalState.initialResult.is_all_log) {
            return;
        }
        ErrorReporter.getInstance().saveError(GlobalState.appContext, sb.toString(),
                String.valueOf(System.currentTimeMillis()),
                String.valueOf(BuildChecker.getNetworkType(GlobalState.appContext)), false);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getStackTraceText() {
        return this.stackTraceText;
    }

    /**
     * Yields errorCode:-104 and then errorMessage:<message> on a second line; the class name and
     * trace are left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("errorCode:").append(this.errorCode);
        sb.append("\nerrorMessage:").append(getMessage());
        return sb.toString();
    }

    /**
     * A null throwable throws NullPointerException at printStackTrace, so the cause-taking
     * constructors need a non-null cause.
     */
    public String stackTraceToString(Throwable e) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        return writer.toString();
    }
}
