package com.valrovan.official.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * Creates the parent folders and an empty file; false when the file cannot be made.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
