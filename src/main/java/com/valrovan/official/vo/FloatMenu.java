package com.valrovan.official.vo;

/**
 * One float menu entry; sign is "user", "kefu", "bbs" or "gift".
 */
public class FloatMenu {
    public String sign;
    public String url;
    public String name;
}
