/*
 * Two static file helpers: one tests whether a path names a regular file, and the other writes
 * bytes to a file.
 */
package com.dranolix.supersdkdemo.version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean isFileExist(String path) {
        // Returns false for directories as well as for missing paths.
        return new File(path).isFile();
    }

    /**
     * Writes the bytes to the file, making its parent folders first.
     */
    public static void writeFile(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
