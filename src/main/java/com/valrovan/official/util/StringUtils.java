package com.valrovan.official.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // The char-code constants stay hidden: both decoders decode nothing.
    public static String fromCharCodes(int[] codes) {
        return "";
    }

    public static String decodeChars(int[] codes) {
        return "";
    }
}
