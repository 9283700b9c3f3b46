/*
 * Plays several animations back to back as one animation.
 */
package com.alnovik.piecesbone.utils;

import com.alnovik.piecesbone.config.AnimationConfigHolder;
import com.alnovik.piecesbone.entity.AnimationData;
import com.alnovik.piecesbone.entity.PlayAnimation;
import com.alnovik.piecesbone.entity.Skeleton;

import java.util.List;

public class JoinAnimation extends PlayAnimation {

    private List<PlayAnimation> animationList;

    /**
     * Each sub-animation's offset is set to the running sum of the earlier durations. For example,
     * durations 1 and 2 give offsets 0 and 1 and a total of 3. The offsets are written onto the
     * passed animations themselves.
     */
    public JoinAnimation(String name, List<PlayAnimation> animationList) {
        animationData = new AnimationData();
        animationData.setName(name);
        this.animationList = animationList;
        float duration = 0;
        for (int i = 0; i < animationList.size(); i++) {
            PlayAnimation animation = animationList.get(i);
            animation.setOffsetTime(duration);
            duration += animation.getDuration();
        }
        animationData.setDuration(duration);
    }

    @Override
    public void apply(Skeleton skeleton, float dt, float time, boolean loop, float curveDeltaMin, float curveDeltaMax) {
        for (int i = 0; i < animationList.size(); i++) {
            PlayAnimation animation = animationList.get(i);
            // The window is half-open, so time exactly equal to the total duration matches no
            // sub-animation and nothing is applied.
            if (time >= animation.getOffsetTime() && time < (animation.getOffsetTime() + animation.getDuration())) {
                float newTime = time - animation.getOffsetTime();

                if (newTime == 0) {
                    animation.apply(skeleton, dt, newTime, loop, curveDeltaMin, curveDeltaMax);
                } else {
                    //前面两头插帧
                    if (newTime < AnimationConfigHolder.getConfig().getStepTime() ) {
                        animation.apply(skeleton, dt, 0, loop, curveDeltaMin, curveDeltaMax);
                    }

                    animation.apply(skeleton, dt, newTime, loop, curveDeltaMin, curveDeltaMax);
                }


                // At most one sub-animation is applied per call, because the windows do not
                // overlap.
                break;
            }
        }
    }
}
