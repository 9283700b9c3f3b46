/*
 * Subtitle scene control whose update and render hooks are both empty, so attaching it to a
 * spatial has no per-frame effect.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle;

import com.jme3.scene.control.AbstractControl;
import com.jme3.renderer.ViewPort;
import com.jme3.renderer.RenderManager;

/**
 * 字幕
 */

public class SubTitleControl extends AbstractControl {


    @Override
    public void controlRender( RenderManager rc,  ViewPort vp) {

    }

    @Override
    public void controlUpdate(float tpf) {

    }
}
