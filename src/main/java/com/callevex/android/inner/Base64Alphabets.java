/*
 * Holds the standard 64-character Base64 alphabet as UTF-8 bytes in STANDARD_ALPHABET, built once
 * during class initialization.
 */
package com.callevex.android.inner;

public abstract class Base64Alphabets {

    public static final byte[] STANDARD_ALPHABET;

    static {
        STANDARD_ALPHABET = ByteSequenceCompanion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteSequenceCompanion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
