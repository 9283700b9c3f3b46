/*
 * Holds the keyframes before and after the current time of a deform timeline, that time, and the
 * output buffer DeformTimelineComputeUtil fills. Either frame may be null, in which case the other
 * one is copied as is.
 */
package com.alnovik.piecesbone.render.timeline.bean;

/**
 * RuntimeDeformFrameData Pair.It is just two frame data for the time.
 */
public class RuntimeDeformFrameDataPair {
    private RuntimeDeformFrameData from;
    private RuntimeDeformFrameData to;
    //the real deform data
    private float[] deform;
    //timeline current time
    private float relativeTime;

    public RuntimeDeformFrameDataPair(RuntimeDeformFrameData from, RuntimeDeformFrameData to) {
        this.from = from;
        this.to = to;
    }

    public RuntimeDeformFrameData getFrom() {
        return from;
    }

    public void setFrom(RuntimeDeformFrameData from) {
        this.from = from;
    }

    public RuntimeDeformFrameData getTo() {
        return to;
    }

    public void setTo(RuntimeDeformFrameData to) {
        this.to = to;
    }

    public float getRelativeTime() {
        return relativeTime;
    }

    /**
     * Must be on the same time scale as the frames' getTime values, since the interpolation rate
     * is derived from the three of them.
     */
    public void setRelativeTime(float relativeTime) {
        this.relativeTime = relativeTime;
    }

    public float[] getDeform() {
        return deform;
    }

    public void setDeform(float[] deform) {
        this.deform = deform;
    }
}
