/*
 * Returns the comment from CommentReader when the reader is valid and the comment is non-empty; in
 * every other case it returns the caller's default.
 */
package com.valrovan.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.valrovan.sdk.update.CommentReader;

public class ConfigReader {
    public static String getConfigOrDefault(Context context, String defaultVal) {
        CommentReader reader = CommentReader.getInstance(context);
        if (reader.isValid() && !TextUtils.isEmpty(reader.getComment())) {
            return reader.getComment();
        }

        return defaultVal;
    }
}
