package com.bilibili.lingxiao.ijkplayer.localvideo;

/**
 * One local video file as the local-video list shows it: its name, size in bytes and path.
 */
public class VideoModel {
    private final String name;
    private final long size;
    private final String path;

    public VideoModel(String name, long size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
