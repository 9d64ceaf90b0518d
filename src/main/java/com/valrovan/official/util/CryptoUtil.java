package com.valrovan.official.util;

/**
 * Decodes the server's encoded order fields: plain Base64.
 */
public class CryptoUtil {

    public static String decode(String text) {
        return Base64Util.decode(text);
    }
}
