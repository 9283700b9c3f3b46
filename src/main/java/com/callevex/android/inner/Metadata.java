/*
 * Holds an array of metadata entries with a presentation time. Appending methods return a new
 * instance that keeps this instance's time, and equality and hashing cover both the entry contents
 * and the time.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.List;

/** A collection of metadata entries. */
public final class Metadata {
    public final long presentationTimeUs;
    public final SourceProvider[] entries;

    public Metadata(SourceProvider... entries) {
        // toString treats this sentinel time as absent and leaves it out.
        this(-9223372036854775807L, entries);
    }

    public Metadata(long presentationTimeUs, SourceProvider... entries) {
        this.presentationTimeUs = presentationTimeUs;
        // The array is stored as given, so a caller's later changes to it show through.
        this.entries = entries;
    }

    public Metadata(List entries) {
        // Every list element must be a SourceProvider, or toArray throws ArrayStoreException.
        this((SourceProvider[]) entries.toArray(new SourceProvider[0]));
    }

    /** Returns a copy with {@code weather} appended, or this instance when nothing is appended. */
    public final Metadata ClickRegion(SourceProvider... weather) {
        if (weather.length == 0) {
            return this;
        }
        String text = Constants.i;
        // With 2 entries and 3 appended, combined has length 5: copyOf fills indexes 0 and 1 and
        // leaves nulls, which arraycopy overwrites from index 2.
        SourceProvider[] combined = Arrays.copyOf(this.entries, this.entries.length + weather.length);
        System.arraycopy(weather, 0, combined, this.entries.length, weather.length);
        return new Metadata(presentationTimeUs, combined);
    }

    public final Metadata GetValidRegion(Metadata other) {
        if (other == null) {
            return this;
        }
        return this.ClickRegion(other.entries);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && Metadata.class == other.getClass()) {
            Metadata metadata = (Metadata) other;
            if (Arrays.equals(entries, metadata.entries) && presentationTimeUs == metadata.presentationTimeUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(entries) * 31;
        return EnumEntriesFactory.hashLong(presentationTimeUs) + result;
    }

    @Override
    public final String toString() {
        return "entries=" + Arrays.toString(entries)
                + (presentationTimeUs == -9223372036854775807L ? "" : ", presentationTimeUs=" + presentationTimeUs);
    }
}
