package com.valrovan.official.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 without line breaks, so the result fits in a JS string literal.
 */
public class Base64Util {

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), Charset.forName("UTF-8"));
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
