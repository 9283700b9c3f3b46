package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
    public FileOperationException(File file, File file2, String reason) {
        super(buildMessage(file, file2, reason));
    }

    public FileOperationException() {
    }

    public FileOperationException(String message) {
        super(message);
    }

    /**
     * Produces "file -> file2: reason", leaving out the arrow part when file2 is null, for example
     * "/a -> /b: exists". The file argument must not be null.
     */
    private static String buildMessage(File file, File file2, String reason) {
        Intrinsics.checkNotNullParameter(file, "file");
        StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        String message = sb.append(": ".concat(reason)).toString();
        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
        return message;
    }
}
