package com.callevex.android.inner;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopyUtils {
    /**
     * Read and write errors are printed and then rethrown to the caller. Both
     * streams are closed in every case.
     */
    public static void copyStream(FileInputStream input, FileOutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        try {
            for (int n = input.read(buffer); n >= 0; n = input.read(buffer)) {
                output.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            input.close();
            output.flush();
            output.close();
        }
    }
}
