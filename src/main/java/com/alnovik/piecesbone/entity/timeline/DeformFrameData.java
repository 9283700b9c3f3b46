package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One deform key at time t: vertex offsets starting at index offset of the attachment's
 * vertices.
 */
public class DeformFrameData {
    @JSONField(name = "t")
    public float time;
    private int offset;
    private float[] vertices;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public float[] getVertices() {
        return vertices;
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices;
    }
}
