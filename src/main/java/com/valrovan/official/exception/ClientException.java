/*
 * Client-side exception that passes each constructor straight to BaseException, so only the
 * cause-taking forms log and may save an error entry; toString keeps the base code-and-message
 * format.
 */
package com.valrovan.official.exception;

/** 客户端异常 */
public class ClientException extends BaseException {
    private static final long serialVersionUID = -400296763676399103L;

    public ClientException(int ec, String msg) {
        super(ec, msg);
    }

    public ClientException(int ec, String msg, Throwable throwable) {
        super(ec, msg, throwable);
    }

    /**
     * 注意，此构造方法会保存错误log到本地
     */
    public ClientException(int ec, String msg, String info, Throwable throwable) {
        super(ec, msg, info, throwable);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("errorCode:").append(this.errorCode);
        sb.append("\nerrorMessage:").append(getMessage());
        return sb.toString();
    }
}
