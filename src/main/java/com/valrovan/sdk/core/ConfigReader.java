package com.valrovan.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.valrovan.sdk.update.CommentReader;

public class ConfigReader {
    /**
     * A non-empty comment is used only while the reader is valid. Otherwise defaultVal is returned
     * unchanged.
     */
    public static String getConfigOrDefault(Context context, String defaultVal) {
        CommentReader sr = CommentReader.getInstance(context);
        if (sr.isValid() && !TextUtils.isEmpty(sr.getComment())) {
            return sr.getComment();
        }

        return defaultVal;
    }
}
