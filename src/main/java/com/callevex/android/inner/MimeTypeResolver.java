package com.callevex.android.inner;

public final class MimeTypeResolver {
    public static String getMimeType(qd mediaType) {
        if (mediaType instanceof pd) {
            return "image/*";
        }
        if (mediaType instanceof od) {
            return null;
        }
        throw new k11(0);
    }
}
