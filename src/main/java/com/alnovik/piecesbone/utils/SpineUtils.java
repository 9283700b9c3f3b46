/*
 * Mesh code reaches degree sine and cosine through here; both forward unchanged to
 * PiecesSkeletonUtils, so the two agree.
 */
package com.alnovik.piecesbone.utils;

/**
 * Degree trigonometry for mesh vertex transforms.
 */
public final class SpineUtils {
    private SpineUtils() {
    }

    public static float sinDeg(float degrees) {
        return PiecesSkeletonUtils.sinDeg(degrees);
    }

    public static float cosDeg(float degrees) {
        return PiecesSkeletonUtils.cosDeg(degrees);
    }
}
