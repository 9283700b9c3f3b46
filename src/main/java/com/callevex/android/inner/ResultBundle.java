/*
 * Immutable triple that groups a MediaSource with second- and third-part info objects, each
 * assigned once by the constructor.
 */
package com.callevex.android.inner;

public final class ResultBundle {
    public final MediaSource firstPart;
    public final SecondPartInfo secondPart;
    public final ThirdPartInfo thirdPart;

    public ResultBundle(MediaSource mediaSource, SecondPartInfo secondPartInfo, ThirdPartInfo thirdPartInfo) {
        this.firstPart = mediaSource;
        this.secondPart = secondPartInfo;
        this.thirdPart = thirdPartInfo;
    }
}
