/*
 * Merges a list of playable animations into one animation under the given name.
 */
package com.alnovik.piecesbone.utils;

import com.alnovik.piecesbone.entity.PlayAnimation;

import java.util.List;

public class AnimationUtils {


    /**
     * 合并动画
     */
    public static PlayAnimation joinAnim(List<PlayAnimation> animationList, String name) {

        // Both a null list and an empty list are rejected with the same message.
        if (animationList == null || animationList.size() == 0) {
            throw new IllegalArgumentException("animationList cannot be null.");
        }

        // A single animation is returned as it is, so the name argument is ignored in that case.
        if (animationList.size() == 1) {
            return animationList.get(0);
        }

        return new JoinAnimation(name,animationList);
    }

}
