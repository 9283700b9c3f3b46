/*
 * Passes only the bone data of the given AnimationData on to
 * AnimationNoChangeHandleUtil.removeNoChangeAnimation.
 */
package com.alnovik.piecesbone.tool;

import com.alnovik.piecesbone.entity.AnimationData;
import com.alnovik.piecesbone.tool.impl.AnimationNoChangeHandleUtil;

/**
 * used for optimization animation
 */
public class RedundancyAnimationUtil {
    public static void removeRedundancyData(AnimationData animationData) {
        AnimationNoChangeHandleUtil.removeNoChangeAnimation(animationData.getBones());
    }
}
