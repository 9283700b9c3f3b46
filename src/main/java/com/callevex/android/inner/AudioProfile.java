/*
 * Describes an audio format together with the channel layouts it supports, either as an explicit
 * set of channel masks or as just a maximum channel count. With masks, the count is derived as the
 * largest number of set bits among them. Without masks, the count is given directly and the mask
 * set stays null. DEFAULT takes the mask form on API level 33 and above and the count form below
 * it, both with format 2.
 */
package com.callevex.android.inner;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;
    public final int format;
    public final int maxChannelCount;
    /**
     * Null for profiles built with a plain channel count; equals and hashCode treat null as its
     * own value.
     */
    public final FrozenSet channelMasks;

    static {
        AudioProfile audioProfile;
        if (Build.VERSION.SDK_INT >= 33) {
            FrozenSetBuilder builder = new FrozenSetBuilder(4);
            // Collects channelMaskFor(i) for i from 1 to 10 inclusive into an immutable set.
            for (int i = 1; i <= 10; i++) {
                builder.add(Constants.channelMaskFor(i));
            }
            audioProfile = new AudioProfile(2, builder.build());
        } else {
            audioProfile = new AudioProfile(2, 10);
        }
        DEFAULT = audioProfile;
    }

    public AudioProfile(int i, Set channelMasks) {
        this.format = i;
        this.channelMasks = FrozenSet.copyOf(channelMasks);
        Iterator iterator = this.channelMasks.unmodifiableIterator();
        int i2 = 0;
        while (iterator.hasNext()) {
            // A mask's channel count is its set-bit count: for masks 0b11 and 0b111111 the result
            // is 6. An empty set gives 0.
            i2 = Math.max(i2, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = i2;
    }

    public AudioProfile(int i, int i2) {
        this.format = i;
        this.maxChannelCount = i2;
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    @Override
    public final int hashCode() {
        // Example: format 2, count 10 and null masks give (2*31+10)*31 = 2232.
        int iHashCode = ((this.format * 31) + this.maxChannelCount) * 31;
        FrozenSet masks = this.channelMasks;
        return iHashCode + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
