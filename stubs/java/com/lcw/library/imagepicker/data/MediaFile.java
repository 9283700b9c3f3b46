// Stand-in for the ImagePicker library (not served): a picked image or video.
package com.lcw.library.imagepicker.data;

public class MediaFile {
    private final String path;
    private final String mimeType;
    private final long duration;

    public MediaFile(String path, String mimeType, long duration) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Length of a video in milliseconds; 0 for an image. */
    public long getDuration() {
        return duration;
    }
}
