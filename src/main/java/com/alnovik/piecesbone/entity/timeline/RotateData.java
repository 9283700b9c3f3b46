/*
 * Rotation keyframe serialized with its time under "t" and its angle under "a".
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;

public class RotateData {
    @JSONField(name = "t")
    public float time;
    @JSONField(name = "a")
    public float angle;

    public float getTime() {
        return time;
    }

    public float getAngle() {
        return angle;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setAngle(float rotate) {
        // Java float % keeps the sign of the dividend: 450 becomes 90 and -450 becomes -90.
        // Writing the field directly skips this wrap.
        this.angle = rotate % 360;
    }

}
