/*
 * Reads a short text block appended to the end of the app's own APK and keeps it in a lazily
 * created singleton. The constructor does all the work once. It checks that the file ends with the
 * marker and reads a one-byte size just before it. It then reads a block whose length comes from
 * that size, and accepts it only if a length byte before the block and fixed bytes inside it
 * match. Callers check isValid before using getComment, which stays empty whenever a check fails.
 */
package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.sdk.util.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 读取 APK 文件末尾附加的注释信息
 */

public class CommentReader {
    private static final String TAG = "CommentManager";
    public static final String COMMENT_MARKER = "@ln";
    private String comment = "";
    private boolean valid = false;
    private static CommentReader instance = null;

    /**
     * Created on the first call only; later calls ignore the context, so the APK is scanned at
     * most once per process.
     */
    public static CommentReader getInstance(Context context) {
        if (instance == null) {
            instance = new CommentReader(context);
        }
        return instance;
    }

    public boolean isValid() {
        return valid;
    }

    public String getComment() {
        return comment;
    }

    private CommentReader(Context context) {
        String apkPath = DeviceInfo.getApkPath(context);
        // With no APK path the fields keep their defaults, leaving the reader invalid with an
        // empty comment.
        if (null == apkPath) {
            return;
        }
        RandomAccessFile apkFile = null;
        try {
            apkFile = new RandomAccessFile(new File(apkPath), "r");
            byte[] tag = new byte[COMMENT_MARKER.length()];
            apkFile.seek(apkFile.length() - COMMENT_MARKER.length());
            apkFile.readFully(tag);
            if (!COMMENT_MARKER.equals(new String(tag))) {
                valid = false;
                return;
            }
            apkFile.seek(apkFile.length() - COMMENT_MARKER.length() - 1);
            // The byte is signed, so a value above 127 gives a negative array size below; that
            // throws, and the catch leaves the reader invalid.
            byte commentSize = apkFile.readByte();
            // Layout for a 20-byte comment: the block is 30 bytes, the comment fills indexes 5 to
            // 24, the closing byte is at 25, the size byte at 26 and the marker at 27 to 29.
            byte[] landmark = new byte[COMMENT_MARKER.length() + 1 + 1 + commentSize + 1 + 1 + COMMENT_MARKER.length()];
            apkFile.seek(apkFile.length() - landmark.length);
            apkFile.readFully(landmark);
            // The length byte sits two bytes before the block and must equal the block length, 30
            // in the example above.
            apkFile.seek(apkFile.length() - landmark.length - 2);
            if (!checkFooter(landmark, apkFile.readByte())) {
                valid = false;
                return;
            }
            comment = extractComment(landmark, commentSize);
            valid = true;
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private boolean checkFooter(byte[] landmark, int blockLength) {
        boolean isValid = true;

        isValid = isValid && (landmark.length == blockLength);
        isValid = isValid && (landmark[0] == (byte) 0x00);
        isValid = isValid && (landmark[1] == (byte) 0x40);
        isValid = isValid && (landmark[2] == (byte) 0x6C);
        isValid = isValid && (landmark[3] == (byte) 0x6E);
        isValid = isValid && (landmark[4] == (byte) 0x7B);
        isValid = isValid && (landmark[landmark.length - COMMENT_MARKER.length() - 2] == (byte) 0x7D);
        return isValid;
    }

    private String extractComment(byte[] landmark, int commentLen) {
        // Skips the leading byte, the three bytes after it and the opening byte, so the comment
        // starts at index 5.
        int start = 1 + 1 + COMMENT_MARKER.length();
        byte[] rawcomm = new byte[commentLen];
        System.arraycopy(landmark, start, rawcomm, 0, commentLen);
        return new String(rawcomm);
    }
}
