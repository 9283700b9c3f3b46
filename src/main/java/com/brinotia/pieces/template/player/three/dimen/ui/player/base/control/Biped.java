package com.brinotia.pieces.template.player.three.dimen.ui.player.base.control;

import com.jme3.bullet.animation.BoneLink;

/**
 * Exposes the physics bone links of a character's left and right feet.
 */
public interface Biped {
    BoneLink getLeftFoot();

    BoneLink getRightFoot();
}
