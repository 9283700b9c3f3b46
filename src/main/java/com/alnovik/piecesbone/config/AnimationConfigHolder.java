package com.alnovik.piecesbone.config;

/**
 * The one animation timing configuration of the process.
 */
public final class AnimationConfigHolder {
    private static final AnimationConfig config = new AnimationConfig();

    private AnimationConfigHolder() {
    }

    public static AnimationConfig getConfig() {
        return config;
    }
}
