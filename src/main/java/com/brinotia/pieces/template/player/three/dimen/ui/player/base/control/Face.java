/*
 * Declares which spatial is the face center and how to fill a facing direction.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.control;

import com.jme3.math.Vector3f;

/**
 * 控制人面部方向的
 */
public interface Face {
    /**
     * Face部分的spatial的名字
     */
    String faceCenterSpec();

    Vector3f faceDirection(Vector3f target);
}
