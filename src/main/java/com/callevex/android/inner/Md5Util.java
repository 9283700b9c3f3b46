/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters: 16 bytes, two
 * characters each. If the platform has no MD5 algorithm, it prints the stack trace and returns an
 * empty string.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Intrinsics.checkNotNullExpressionValue(messageDigest, "getInstance(...)");
            byte[] bytes = text.getBytes(CharsetHolder.CHARSET);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Masking with 255 maps a signed byte into 0..255. For example, -1 becomes 255 and
                // prints as ff, not ffffffff.
                String hexString = Integer.toHexString(b & 255);
                // Pads one-digit values so every byte gives exactly two characters. For example,
                // 10 prints as a and is padded to 0a.
                if (hexString.length() < 2) {
                    hexString = "0".concat(hexString);
                }
                stringBuffer.append(hexString);
            }
            String hex = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
