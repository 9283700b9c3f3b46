/*
 * Builds seek points across several audio tracks. For a requested time, the primary track's sample
 * table picks the time and byte position of a sample near it. Each other track then lowers that
 * position to its own smallest position at the same time. A possible second, later point comes
 * from the primary track and is handled the same way. With no primary track, the requested time is
 * used as given.
 */
package com.callevex.android.inner;

public final class MultiTrackSeekMap implements SeekMap {
    public final long durationUs;
    public final int primaryTrack;
    public final AudioTrackInfo[] tracks;

    @Override // com.callevex.android.inner.SeekMap
    public final boolean b() {
        return true;
    }

    @Override // com.callevex.android.inner.SeekMap
    public final long g() {
        return this.durationUs;
    }

    public MultiTrackSeekMap(long durationUs, AudioTrackInfo[] audioTrackInfoArr, int primaryTrack) {
        this.durationUs = durationUs;
        this.tracks = audioTrackInfoArr;
        this.primaryTrack = primaryTrack;
    }

    @Override // com.callevex.android.inner.SeekMap
    public final SeekPoints e(long timeUs) {
        AudioTrackInfo[] tracks = this.tracks;
        SeekPoint start = SeekPoint.c;
        // With no tracks there is nothing to look up, so the start point is returned as both
        // points.
        if (tracks.length == 0) {
            return new SeekPoints(start, start);
        }
        // -9223372036854775807L marks an unset time
        long secondTimeUs;
        long secondPosition;
        long firstPosition;
        int primary = this.primaryTrack;
        // A primary of -1 means no track leads, so the requested time is kept as given.
        if (primary != -1) {
            AbstractSeekMap sampleTable = tracks[primary].reader;
            // The sample lookup tries a first, and falls back to b only when a returns -1. Every
            // lookup in this method uses the same pattern.
            int index = sampleTable.a(timeUs);
            if (index == -1) {
                index = sampleTable.b(timeUs);
            }
            long[] positions = sampleTable.c;
            long[] timestamps = sampleTable.f;
            // Neither lookup found a sample on the primary track, so the method gives up and
            // returns the start point twice.
            if (index == -1) {
                return new SeekPoints(start, start);
            }
            long firstTimeUs = timestamps[index];
            firstPosition = positions[index];
            int laterIndex;
            // A second point is kept only when all of these hold: the found sample starts before
            // the requested time, its index is below sampleTable.b - 1, and b(timeUs) yields a
            // different, valid index.
            if (firstTimeUs < timeUs && index < sampleTable.b - 1 && (laterIndex = sampleTable.b(timeUs)) != -1 && laterIndex != index) {
                secondTimeUs = timestamps[laterIndex];
                secondPosition = positions[laterIndex];
            } else {
                secondPosition = -1L;
                secondTimeUs = -9223372036854775807L;
            }
            // Later lookups on the other tracks use the primary sample's time, not the requested
            // one, so every track aligns to the same moment.
            timeUs = firstTimeUs;
        } else {
            // Long.MAX_VALUE lets the first Math.min take any track's position. If no track finds
            // a sample, this value is what the result carries.
            firstPosition = Long.MAX_VALUE;
            secondPosition = -1L;
            secondTimeUs = -9223372036854775807L;
        }
        for (int i = 0; i < tracks.length; i++) {
            if (i != primary) {
                AbstractSeekMap sampleTable = tracks[i].reader;
                long[] positions = sampleTable.c;
                int index = sampleTable.a(timeUs);
                if (index == -1) {
                    index = sampleTable.b(timeUs);
                }
                if (index != -1) {
                    // Keeps the earliest byte position among the tracks. For example, primary at
                    // 5000 and another track at 4200 gives 4200.
                    firstPosition = Math.min(positions[index], firstPosition);
                }
                // Other tracks are searched at the second time only when a second point exists.
                if (secondTimeUs != -9223372036854775807L) {
                    int secondIndex = sampleTable.a(secondTimeUs);
                    if (secondIndex == -1) {
                        secondIndex = sampleTable.b(secondTimeUs);
                    }
                    if (secondIndex != -1) {
                        secondPosition = Math.min(positions[secondIndex], secondPosition);
                    }
                }
            }
        }
        SeekPoint firstPoint = new SeekPoint(timeUs, firstPosition);
        // Without a second time, the single point is returned as both ends of the pair.
        if (secondTimeUs == -9223372036854775807L) {
            return new SeekPoints(firstPoint, firstPoint);
        }
        return new SeekPoints(firstPoint, new SeekPoint(secondTimeUs, secondPosition));
    }
}
