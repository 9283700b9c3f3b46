package com.brinotia.pieces.template.player.three.dimen.ui.player.utils;

import java.security.SecureRandom;

/**
 * Random names for new scene items (props, actions, effects), so names in a draft don't clash.
 */
public final class StringUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    private StringUtils() {
    }

    /** length letters and digits, chosen at random. */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
