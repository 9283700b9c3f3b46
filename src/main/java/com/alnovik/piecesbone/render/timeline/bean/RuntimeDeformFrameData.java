/*
 * Keyframe of a deform timeline that copies time, vertices and offset from a DeformFrameData and
 * adds a field for the frame's full-length deform array, which DeformTimelineComputeUtil builds
 * once on first use.
 */
package com.alnovik.piecesbone.render.timeline.bean;

import com.alnovik.piecesbone.entity.timeline.DeformFrameData;

public class RuntimeDeformFrameData extends DeformFrameData {

    //the computed deform data of this frame
    private float[] deform;

    public RuntimeDeformFrameData(DeformFrameData deformFrameData) {
        setDeformFrameData(deformFrameData);
    }

    public float[] getDeform() {
        return deform;
    }

    public void setDeform(float[] deform) {
        this.deform = deform;
    }


    public void setDeformFrameData(DeformFrameData deformFrameData) {
        setTime(deformFrameData.getTime());
        setVertices(deformFrameData.getVertices());
        setOffset(deformFrameData.getOffset());
    }
}
