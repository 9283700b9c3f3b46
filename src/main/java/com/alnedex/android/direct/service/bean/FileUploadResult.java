package com.alnedex.android.direct.service.bean;

/**
 * What an upload (or a generated file) answers: its url (img), stored path and, for audio, its
 * duration in ms; is_sen marks text refused for sensitive words.
 */
public class FileUploadResult {
    private String img;
    private String path;
    private long duration;
    private boolean is_sen;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isIs_sen() {
        return is_sen;
    }

    public void setIs_sen(boolean is_sen) {
        this.is_sen = is_sen;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
