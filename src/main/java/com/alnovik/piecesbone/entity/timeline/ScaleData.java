/*
 * Holds one scale key: a time stored in JSON as "t", plus X and Y scale factors. The factors start
 * at 1, so a key parsed without them keeps 1.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;

public class ScaleData {
    @JSONField(name = "t")
    public float time;
    public float sx = 1;
    public float sy = 1;

    public ScaleData() {
    }

    public float getTime() {
        return time;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setSx(float sx) {
        this.sx = sx;
    }

    public void setSy(float sy) {
        this.sy = sy;
    }
}
