/*
 * Holds an immutable speed and pitch pair, both required to be above zero. It has a shared 1.0/1.0
 * default and compares by value on the two floats.
 */
package com.callevex.android.inner;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT;
    public final float speed;
    public final float pitch;
    public final int speedPermille;

    static {
        PlaybackParameters playbackParameters = new PlaybackParameters(1.0f, 1.0f);
        DEFAULT = playbackParameters;
        Constants.keyOf(0);
        Constants.keyOf(1);
    }

    public PlaybackParameters(float speed, float pitch) {
        ArgChecks.checkArgument(speed > 0.0f);
        ArgChecks.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed rounded to thousandths as an int: 1.5 gives 1500, and 0.3336 gives 334.
        this.speedPermille = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        // speedPermille is left out, so equality rests on the exact floats alone.
        if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (527 + speed bits) + pitch bits, which stays consistent with equals because
        // floats equal under == other than zeros share raw bits.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = {Float.valueOf(this.speed), Float.valueOf(this.pitch)};
        String info = Constants.INFO;
        // Locale.US keeps the decimal point a dot, so speed 1.5 prints as 1.50.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", objArr);
    }
}
