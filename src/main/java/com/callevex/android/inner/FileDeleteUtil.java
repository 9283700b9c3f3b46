package com.callevex.android.inner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File copy and delete helpers.
 */
public final class FileDeleteUtil {
    private FileDeleteUtil() {
    }

    /** Deletes a file or a whole folder; true when nothing is left. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Copies src to dest, making dest's folder; an existing dest is kept unless overwrite. */
    public static File copyFile(File src, File dest, boolean overwrite) throws IOException {
        if (dest.exists() && !overwrite) {
            throw new IOException("target exists: " + dest);
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return dest;
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static File copyTo(File src, File dest, boolean overwrite) throws IOException {
        return copyFile(src, dest, overwrite);
    }
}
