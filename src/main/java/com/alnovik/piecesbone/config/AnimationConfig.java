package com.alnovik.piecesbone.config;

/**
 * Timing of bone animation: frames per second, and the step (ms) within which a segment's start
 * pose is applied first.
 */
public class AnimationConfig {
    private int fps = 25;
    private int stepTime = 40;

    public int getFPS() {
        return fps;
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    /** Milliseconds per frame: 40 at 25 fps. */
    public float getFrameDuration() {
        return 1000f / fps;
    }

    public int getStepTime() {
        return stepTime;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }
}
