/*
 * Holds the real-name verification popup settings parsed from three string parameters, plus a
 * single static callback that certClose fires once and then clears.
 */
package com.valrovan.official.vo;

import java.net.URLDecoder;

/**
 * 实名认证弹窗配置参数
 */
public class CertResult {

    /**
     * 无此配置
     */
    public static final int TIME_NONE = 0;

    /**
     * 对应参数值 "1"
     */
    public static final int TIME_LOGIN = 1;

    /**
     * 对应参数值 "2"
     */
    public static final int TIME_PY = 2;

    /**
     * 配置类型
     */
    private int time = TIME_NONE;

    /**
     * 实名认证网页地址
     */
    private String url = "";

    /**
     * 是否阻断游戏进程
     */
    private boolean isForce = false;

    /**
     * Static, so one callback is shared by all instances; setting it replaces any earlier one.
     */
    private static CertCallback certCallback;

  public interface CertCallback {
    public void onClose(boolean passed, boolean forced);
  }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    /**
     * 根据 SDK API 参数解析为实名认证弹窗配置参数对象
     *
     * @param time
     * @param url
     * @param isforce
     * @return
     */
    public static CertResult parseResult(String time, String url, String isforce) {
        CertResult cert = new CertResult();
        // "1" maps to TIME_LOGIN and "2" to TIME_PY; any other value, null included, gives
        // TIME_NONE.
        if ("1".equals(time)) {
            cert.time = TIME_LOGIN;
        } else if ("2".equals(time)) {
            cert.time = TIME_PY;
        } else {
            cert.time = TIME_NONE;
        }

        try {
            // Decodes percent escapes as UTF-8, e.g. "a%20b" becomes "a b"; if that throws, the
            // platform-default decode is tried.
            cert.url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception ex) {
            cert.url = URLDecoder.decode(url);
        }

        // Only "1" forces; null or anything else leaves isForce false.
        cert.isForce = "1".equals(isforce);
        return cert;
    }

    public static CertCallback getCertCallback() {
        return certCallback;
    }

    public static void setCertCallback(CertCallback certCallback) {
        CertResult.certCallback = certCallback;
    }

    /**
     * Invokes and then clears the callback, so a second call does nothing until setCertCallback
     * runs again.
     */
    public static void certClose(boolean passed, boolean forced) {
        if (certCallback != null) {
            certCallback.onClose(passed, forced);
            certCallback = null;
        }
    }
}
