/*
 * Immutable record of a media item: names, exactly one of two URIs, positions, bitrate, sizes,
 * timing values, track lists and text fields. The constructor checks the URI rule before assigning
 * anything. It passes the video and audio lists through ImmutableItems.copyOf and the descriptors
 * through a sorting call; tracks is stored as given. equals and hashCode cover the same twenty
 * fields, so equal objects always hash alike.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MediaItemInfo {
    public final String name;
    public final Uri uri;
    public final Uri altUri;
    public final long startPosition;
    public final long endPosition;
    public final long bitrate;
    public final long length;
    public final List tracks;
    public final boolean isLive;
    public final long offset;
    public final long size;
    public final ImmutableItems videoTracks;
    public final ImmutableItems audioTracks;
    public final EmptyImmutableArrayList descriptors;
    public final boolean isEncrypted;
    public final String label;
    public final String language;
    public final long startMs;
    public final long endMs;
    public final String mimeType;

    public MediaItemInfo(String name, Uri uri, Uri altUri, long startPosition, long endPosition, long bitrate, long length, ArrayList tracks, boolean isLive, long offset, long size, ArrayList videoTracks, ArrayList audioTracks, ArrayList descriptors, boolean isEncrypted, String label, String language, long startMs, long endMs, String mimeType) {
        // z stays false unless the test below passes, and StateChecks.checkArgument receives it
        // before any field is assigned.
        boolean z = false;
        // exactly one of the two URIs must be set
        if ((uri == null || altUri == null) && (uri != null || altUri != null)) {
            // Tracing the cases: uri set and altUri null passes both clauses; both null fails the
            // second clause; both set fails the first clause.
            z = true;
        }
        StateChecks.checkArgument(z);
        this.name = name;
        this.uri = uri;
        this.altUri = altUri;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.bitrate = bitrate;
        this.length = length;
        // tracks is assigned directly, while videoTracks and audioTracks go through
        // ImmutableItems.copyOf.
        this.tracks = tracks;
        this.isLive = isLive;
        this.offset = offset;
        this.size = size;
        this.videoTracks = ImmutableItems.copyOf(videoTracks);
        this.audioTracks = ImmutableItems.copyOf(audioTracks);
        // descriptors pass through ImmutableItems.sorted with a MultiComparator, and equals and
        // hashCode later see that result.
        this.descriptors = ImmutableItems.sorted(new MultiComparator(14), descriptors);
        this.isEncrypted = isEncrypted;
        this.label = label;
        this.language = language;
        this.startMs = startMs;
        this.endMs = endMs;
        this.mimeType = mimeType;
    }
    @Override
    public final boolean equals(Object obj) {
        // The identity check returns true at once. A null or any other type then fails the
        // instanceof test and returns false.
        if (this != obj) {
            if (obj instanceof MediaItemInfo) {
                MediaItemInfo videoSelectionProps = (MediaItemInfo) obj;
                // The ten primitive fields are compared with == first. The ten reference fields
                // use Objects.equals, which treats two nulls as equal.
                if (startPosition == videoSelectionProps.startPosition && endPosition == videoSelectionProps.endPosition && bitrate == videoSelectionProps.bitrate && length == videoSelectionProps.length && isLive == videoSelectionProps.isLive && offset == videoSelectionProps.offset && size == videoSelectionProps.size && isEncrypted == videoSelectionProps.isEncrypted && startMs == videoSelectionProps.startMs && endMs == videoSelectionProps.endMs && Objects.equals(name, videoSelectionProps.name) && Objects.equals(uri, videoSelectionProps.uri) && Objects.equals(altUri, videoSelectionProps.altUri) && Objects.equals(tracks, videoSelectionProps.tracks) && Objects.equals(videoTracks, videoSelectionProps.videoTracks) && Objects.equals(audioTracks, videoSelectionProps.audioTracks) && Objects.equals(descriptors, videoSelectionProps.descriptors) && Objects.equals(label, videoSelectionProps.label) && Objects.equals(language, videoSelectionProps.language) && Objects.equals(mimeType, videoSelectionProps.mimeType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and hashes the same twenty fields that equals
        // compares.
        return Objects.hash(name, uri, altUri, Long.valueOf(startPosition), Long.valueOf(endPosition), Long.valueOf(bitrate), Long.valueOf(length), tracks, Boolean.valueOf(isLive), Long.valueOf(offset), Long.valueOf(size), videoTracks, audioTracks, descriptors, Boolean.valueOf(isEncrypted), label, language, Long.valueOf(startMs), Long.valueOf(endMs), mimeType);
    }
}
