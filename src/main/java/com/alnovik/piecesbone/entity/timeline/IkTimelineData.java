package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One IK key at time t: the mix (0 to 1) and the bend direction of the constraint.
 */
public class IkTimelineData {
    @JSONField(name = "t")
    public float time;
    public float mix = 1;
    public boolean bend = true;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getMix() {
        return mix;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public boolean isBend() {
        return bend;
    }

    public void setBend(boolean bend) {
        this.bend = bend;
    }
}
