package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One translate key at time t: x and y are offsets from the bone's setup values, 0 when the
 * JSON omits them.
 */
public class TranslateData {
    @JSONField(name = "t")
    public float time;
    public float x;
    public float y;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
