/*
 * Plays a group of PlayAnimation objects for one frame. One of the regroup methods rebuilds the
 * list, and apply walks it in order. The first entry is the host, applied through the full reset
 * path; the rest are layered on with applySelfOnly. Each entry's playTime is first mapped into its
 * duration by outTimeType. Entries with enable false are skipped, but they are still logged.
 */
package com.alnovik.piecesbone.entity;

import com.alnovik.piecesbone.config.AnimationConfigHolder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 播放融合策略控制
 */
public class PlayAnimationGroup {

    private static final Logger logger = LoggerFactory.getLogger(PlayAnimationGroup.class);

    /**
     * 第一个播放动画为主动画
     */
    private List<PlayAnimation> animationList = new ArrayList<>();

    /**
     * Replaces the whole list, and argument order becomes apply order.
     */
    public void regroup(PlayAnimation... playAnimations){
        animationList.clear();
        for(PlayAnimation playAnimation : playAnimations){
            animationList.add(playAnimation);
        }
    }

    /**
     * The list's elements are added into the internal list, so later changes to the argument list
     * do not alter the group.
     */
    public void regroupByList(List<PlayAnimation> playAnimationList){
        animationList.clear();
        animationList.addAll(playAnimationList);

    }

    /**
     * regroup with the host animation first, followed by the backup animations
     */
    public void regroupWithHost(PlayAnimation hostAnimation, List<PlayAnimation> backupPlayAnimations){
        animationList.clear();
        animationList.add(hostAnimation);
        animationList.addAll(backupPlayAnimations);
    }

    public void apply(Skeleton skeleton,  float lastTime,boolean loop, float alpha, float mixAlpha){
        for (int i = 0; i < animationList.size(); i++) {
            PlayAnimation playAnimation = animationList.get(i);
            //第一个播放动画为主动画
            float callPlayTime = playAnimation.getPlayTime();
            // Mapping happens only when playTime is strictly past the duration. For example,
            // duration 2 and playTime 5 give 2 under type 1 and 5 % 2 = 1 under type 2.
            if(callPlayTime > playAnimation.getDuration()){
                int outTimeType = playAnimation.getOutTimeType();
                // 1: clamp to the end, 2: wrap around
                if(outTimeType == 1){
                    callPlayTime = playAnimation.getDuration();
                }else if(outTimeType == 2){
                    callPlayTime = callPlayTime % playAnimation.getDuration();
                }

            }
            if (i == 0) {
                // The log line reads animationData before enable is checked, so even a disabled
                // entry needs it set.
                logger.info(playAnimation.animationData.name+"\t apply\t callPlayTime:"+callPlayTime);
                if (playAnimation.enable) {
                    if(callPlayTime == 0){
                        playAnimation.apply(skeleton,lastTime, callPlayTime,  loop, alpha, mixAlpha);
                    }else {
                        // within the first step, apply the initial pose first
                        if(callPlayTime < AnimationConfigHolder.getConfig().getStepTime()){
                            playAnimation.apply(skeleton,lastTime,0,  loop, alpha, mixAlpha);
                        }
                        playAnimation.apply(skeleton,lastTime,callPlayTime,  loop, alpha, mixAlpha);
                    }
                }
            } else {
                logger.info(playAnimation.animationData.name+"\t applySelfOnly\t callPlayTime:"+callPlayTime);
                if (playAnimation.enable) {
                    playAnimation.applySelfOnly(skeleton,lastTime,callPlayTime,  loop, alpha, mixAlpha);
                }
            }
        }
    }
}
