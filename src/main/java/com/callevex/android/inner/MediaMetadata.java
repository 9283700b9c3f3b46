/*
 * Immutable set of optional media tags copied from a MediaMetadataBuilder. The constructor links
 * browsable, status and mediaTypeFlag, filling a missing one from another. buildUpon copies values
 * back into a fresh builder for editing. equals and hashCode compare field by field, with artwork
 * compared and hashed by byte content.
 */
package com.callevex.android.inner;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

public final class MediaMetadata
{
    /**
     * Built from an unset builder whose userRating is EmptyImmutableArrayList.EMPTY2, so its other
     * fields are whatever the builder defaults to.
     */
    public static final MediaMetadata EMPTY;
    public final CharSequence albumArtist;
    public final CharSequence albumTitle;
    /**
     * The constructor and buildUpon pass this array reference through as is, so both the builder
     * and the instance point at the same bytes.
     */
    public final byte[] artworkData;
    public final CharSequence artist;
    /**
     * browsable, status and mediaTypeFlag are the three values the constructor may derive from one
     * another; the rest are stored exactly as given.
     */
    public final Boolean browsable;
    public final ImmutableList userRating;
    public final Integer compilation;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final CharSequence description;
    public final Integer discNumber;
    public final CharSequence extras;
    public final Integer folderType;
    public final CharSequence genre;
    public final CharSequence mediaType;
    public final Integer mediaTypeFlag;
    public final Integer recordingDay;
    public final Integer recordingMonth;
    public final Integer recordingYear;
    public final Integer releaseDay;
    public final Integer releaseMonth;
    public final Integer releaseYear;
    public final Integer status;
    public final CharSequence title;
    public final Integer totalTrackCount;
    public final Integer trackNumber;
    public final Integer writer;

    static {
        // EMPTY is created inside the static block, so it exists before any other code reads it.
        final MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        final ImmutableListCursor list = ImmutableList.EMPTY;
        mediaMetadataBuilder.userRating = EmptyImmutableArrayList.EMPTY2;
        EMPTY = new MediaMetadata(mediaMetadataBuilder);
        ArrayFactoryKt.ints(0, 1, 2, 3, 4);
        ArrayFactoryKt.ints(5, 6, 8, 9, 10);
        ArrayFactoryKt.ints(11, 12, 13, 14, 15);
        ArrayFactoryKt.ints(16, 17, 18, 19, 20);
        ArrayFactoryKt.ints(21, 22, 23, 24, 25);
        ArrayFactoryKt.ints(26, 27, 28, 29, 30);
        ArrayFactoryKt.ints(31, 32, 33, 34, 1000);
    }
    
    /**
     * Copies every tag from the builder, but resolves browsable, status and mediaTypeFlag first
     * into locals that may differ from the builder's values.
     */
    public MediaMetadata(final MediaMetadataBuilder mediaMetadataBuilder) {
        Boolean browsable = mediaMetadataBuilder.browsable;
        Integer status = mediaMetadataBuilder.status;
        Integer mediaTypeFlag = mediaMetadataBuilder.mediaTypeFlag;
        int flag = 1;
        int mapped = 0;
        // Fill in whichever of browsable, status and mediaTypeFlag can be derived from the others
        if (browsable != null) {
            // browsable false always stores status -1, whatever status the builder held.
            if (!browsable) {
                status = -1;
            }
            else if (status == null || status.intValue() == -1) {
                if (mediaTypeFlag != null) {
                    // Unboxes mediaTypeFlag; this is reached only when it is non-null.
                    switch (mediaTypeFlag) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35: {
                            break;
                        }
                        case 21: {
                            flag = 2;
                            break;
                        }
                        case 22: {
                            flag = 3;
                            break;
                        }
                        case 23: {
                            flag = 4;
                            break;
                        }
                        case 24: {
                            flag = 5;
                            break;
                        }
                        case 25: {
                            flag = 6;
                            break;
                        }
                        default: {
                            flag = 0;
                            break;
                        }
                    }
                    mapped = flag;
                }
                status = mapped;
            }
        }
        else if (status != null) {
            // browsable null with a status set: -1 makes browsable false, and any other value
            // makes it true. If browsable and status are both null, nothing is derived and all
            // three stay as given.
            if (status.intValue() == -1) {
                flag = 0;
            }
            browsable = flag != 0;
            // mediaTypeFlag is filled only when browsable came out true and no flag was given.
            // Status 2–6 maps to 21–25 (for example 4 gives 23), 1 maps to 0, and any other
            // status, such as 0 or 7, maps to 20.
            if (flag != 0 && mediaTypeFlag == null) {
                switch (status) {
                    case 1: {
                        break;
                    }
                    case 2: {
                        mapped = 21;
                        break;
                    }
                    case 3: {
                        mapped = 22;
                        break;
                    }
                    case 4: {
                        mapped = 23;
                        break;
                    }
                    case 5: {
                        mapped = 24;
                        break;
                    }
                    case 6: {
                        mapped = 25;
                        break;
                    }
                    default: {
                        mapped = 20;
                        break;
                    }
                }
                mediaTypeFlag = mapped;
            }
        }
        this.title = mediaMetadataBuilder.title;
        this.artist = mediaMetadataBuilder.artist;
        this.albumTitle = mediaMetadataBuilder.albumTitle;
        this.albumArtist = mediaMetadataBuilder.albumArtist;
        this.description = mediaMetadataBuilder.description;
        this.artworkData = mediaMetadataBuilder.artworkData;
        this.trackNumber = mediaMetadataBuilder.trackNumber;
        this.totalTrackCount = mediaMetadataBuilder.totalTrackCount;
        this.folderType = mediaMetadataBuilder.folderType;
        // These three are the possibly derived locals, not the builder's raw values.
        this.status = status;
        this.browsable = browsable;
        this.recordingYear = mediaMetadataBuilder.recordingYear;
        this.recordingMonth = mediaMetadataBuilder.recordingMonth;
        this.recordingDay = mediaMetadataBuilder.recordingDay;
        this.releaseYear = mediaMetadataBuilder.releaseYear;
        this.releaseMonth = mediaMetadataBuilder.releaseMonth;
        this.releaseDay = mediaMetadataBuilder.releaseDay;
        this.writer = mediaMetadataBuilder.writer;
        this.composer = mediaMetadataBuilder.composer;
        this.conductor = mediaMetadataBuilder.conductor;
        this.genre = mediaMetadataBuilder.genre;
        this.compilation = mediaMetadataBuilder.compilation;
        this.discNumber = mediaMetadataBuilder.discNumber;
        this.mediaType = mediaMetadataBuilder.mediaType;
        this.extras = mediaMetadataBuilder.extras;
        this.mediaTypeFlag = mediaTypeFlag;
        this.userRating = mediaMetadataBuilder.userRating;
    }
    
    /**
     * Returns a new builder holding the values assigned below, including the already derived
     * status, browsable and mediaTypeFlag. Building from it again keeps them as they are, because
     * browsable is now set and its rules leave a consistent status unchanged.
     */
    public final MediaMetadataBuilder buildUpon() {
        final MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        mediaMetadataBuilder.title = this.title;
        mediaMetadataBuilder.artist = this.artist;
        mediaMetadataBuilder.albumTitle = this.albumTitle;
        mediaMetadataBuilder.albumArtist = this.albumArtist;
        mediaMetadataBuilder.description = this.description;
        mediaMetadataBuilder.artworkData = this.artworkData;
        mediaMetadataBuilder.trackNumber = this.trackNumber;
        mediaMetadataBuilder.totalTrackCount = this.totalTrackCount;
        mediaMetadataBuilder.folderType = this.folderType;
        mediaMetadataBuilder.status = this.status;
        mediaMetadataBuilder.browsable = this.browsable;
        mediaMetadataBuilder.recordingMonth = this.recordingMonth;
        mediaMetadataBuilder.recordingDay = this.recordingDay;
        mediaMetadataBuilder.releaseYear = this.releaseYear;
        mediaMetadataBuilder.releaseMonth = this.releaseMonth;
        mediaMetadataBuilder.releaseDay = this.releaseDay;
        mediaMetadataBuilder.writer = this.writer;
        mediaMetadataBuilder.composer = this.composer;
        mediaMetadataBuilder.conductor = this.conductor;
        mediaMetadataBuilder.genre = this.genre;
        mediaMetadataBuilder.compilation = this.compilation;
        mediaMetadataBuilder.discNumber = this.discNumber;
        mediaMetadataBuilder.mediaType = this.mediaType;
        mediaMetadataBuilder.extras = this.extras;
        mediaMetadataBuilder.mediaTypeFlag = this.mediaTypeFlag;
        mediaMetadataBuilder.userRating = this.userRating;
        return mediaMetadataBuilder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        Label_0016: {
            if (this == o) {
                break Label_0016;
            }
            // Requires the exact MediaMetadata class; null or any other class gives false.
            if (o != null && MediaMetadata.class == o.getClass()) {
                final MediaMetadata mediaMetadata = (MediaMetadata)o;
                // Text fields compare by character content through TextUtils.equals, which treats
                // two nulls as equal. Boxed numbers and userRating use Objects.equals, and artwork
                // bytes use Arrays.equals. Any single mismatch returns false.
                if (!TextUtils.equals(this.title, mediaMetadata.title) || !TextUtils.equals(this.artist, mediaMetadata.artist) || !TextUtils.equals(this.albumTitle, mediaMetadata.albumTitle) || !TextUtils.equals(this.albumArtist, mediaMetadata.albumArtist) || !TextUtils.equals((CharSequence)null, (CharSequence)null) || !TextUtils.equals((CharSequence)null, (CharSequence)null) || !TextUtils.equals(this.description, mediaMetadata.description) || !Arrays.equals(this.artworkData, mediaMetadata.artworkData) || !Objects.equals(this.trackNumber, mediaMetadata.trackNumber) || !Objects.equals(this.totalTrackCount, mediaMetadata.totalTrackCount) || !Objects.equals(this.folderType, mediaMetadata.folderType) || !Objects.equals(this.status, mediaMetadata.status) || !Objects.equals(this.browsable, mediaMetadata.browsable) || !Objects.equals(this.recordingMonth, mediaMetadata.recordingMonth) || !Objects.equals(this.recordingDay, mediaMetadata.recordingDay) || !Objects.equals(this.releaseYear, mediaMetadata.releaseYear) || !Objects.equals(this.releaseMonth, mediaMetadata.releaseMonth) || !Objects.equals(this.releaseDay, mediaMetadata.releaseDay) || !Objects.equals(this.writer, mediaMetadata.writer) || !TextUtils.equals(this.composer, mediaMetadata.composer) || !TextUtils.equals(this.conductor, mediaMetadata.conductor) || !TextUtils.equals(this.genre, mediaMetadata.genre) || !Objects.equals(this.compilation, mediaMetadata.compilation) || !Objects.equals(this.discNumber, mediaMetadata.discNumber) || !TextUtils.equals(this.mediaType, mediaMetadata.mediaType) || !TextUtils.equals((CharSequence)null, (CharSequence)null) || !TextUtils.equals(this.extras, mediaMetadata.extras) || !Objects.equals(this.mediaTypeFlag, mediaMetadata.mediaTypeFlag) || !Objects.equals(this.userRating, mediaMetadata.userRating)) {
                    return false;
                }
                break Label_0016;
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Hashes the artwork by byte content, matching the Arrays.equals check in equals, so two
        // equal arrays held in different objects give the same hash.
        final Integer integer = Arrays.hashCode(this.artworkData);
        return Objects.hash(this.title, this.artist, this.albumTitle, this.albumArtist, null, null, this.description, null, null, null, integer, this.trackNumber, null, this.totalTrackCount, this.folderType, this.status, this.browsable, null, this.recordingMonth, this.recordingDay, this.releaseYear, this.releaseMonth, this.releaseDay, this.writer, this.composer, this.conductor, this.genre, this.compilation, this.discNumber, this.mediaType, null, this.extras, this.mediaTypeFlag, true, this.userRating);
    }
}
