/*
 * Per-bone keyframe contract: capture a bone's current pose as a frame, remove frames, report
 * duration and reduce data.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alnovik.piecesbone.entity.Bone;

public interface BoneTimline extends Timeline {

    void setFrame(int frameIndex, float time, Bone bone);

    void removeFrame(int frameIndex, float time);

    float getDuration();

    void reduceData();

}
