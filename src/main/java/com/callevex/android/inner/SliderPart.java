package com.callevex.android.inner;

/**
 * Ordinal order is THUMB then TRACK, and code that uses ordinal() depends on it.
 */
public enum SliderPart {
    /** Slider 滑块 */
    THUMB,
    /** Slider 滑轨 */
    TRACK
}
