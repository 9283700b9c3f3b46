/*
 * Value class for a video with an id, title and URL; equality and hash cover all three fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class VideoData {
    public final long id;
    public final String title;
    public final String videoUrl;

    /**
     * Title and URL are checked non-null at construction, so later methods can call methods on
     * them without null checks.
     */
    public VideoData(long id, String title, String videoUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        this.id = id;
        this.title = title;
        this.videoUrl = videoUrl;
    }

    /**
     * Equal only when id, title and URL all match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoData)) {
            return false;
        }
        VideoData other = (VideoData) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.videoUrl, other.videoUrl);
    }

    /**
     * Folds the 64-bit id into an int by XORing its high and low halves and multiplies by 31. The
     * hashing helper combines that with the title, and the URL hash is added on top.
     */
    @Override
    public final int hashCode() {
        long id = this.id;
        return this.videoUrl.hashCode() + Hashing.hashOfString(((int) (id ^ (id >>> 32))) * 31, 31, this.title);
    }

    /**
     * The printed prefix is "BaseVideoData", not this class name.
     */
    @Override
    public final String toString() {
        return EnumNames.appendThree(new StringBuilder("BaseVideoData(id=").append(this.id).append(", title=").append(this.title), ", videoUrl=", this.videoUrl, ")");
    }
}
