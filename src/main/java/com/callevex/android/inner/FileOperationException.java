package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
    public FileOperationException(File file, File other, String reason) {
        super(buildMessage(file, other, reason));
    }

    public FileOperationException() {
    }

    public FileOperationException(String message) {
        super(message);
    }

    /**
     * Produces "file -> other: reason", leaving out the arrow part when other is null, for example
     * "/a -> /b: exists". The file argument must not be null.
     */
    private static String buildMessage(File file, File other, String reason) {
        Intrinsics.checkNotNullParameter(file, "file");
        StringBuilder sb = new StringBuilder(file.toString());
        if (other != null) {
            sb.append(" -> " + other);
        }
        String message = sb.append(": ".concat(reason)).toString();
        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
        return message;
    }
}
