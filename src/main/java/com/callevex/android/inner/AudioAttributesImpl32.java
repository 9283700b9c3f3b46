/*
 * Sets two API 32 spatialization options on an AudioAttributes.Builder: it marks the content as
 * not spatialized, and it sets the spatialization behavior to AUTO.
 */
package com.callevex.android.inner;

import android.media.AudioAttributes;

public abstract class AudioAttributesImpl32 {
    public static void setContentNotSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setSpatializationOff(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
