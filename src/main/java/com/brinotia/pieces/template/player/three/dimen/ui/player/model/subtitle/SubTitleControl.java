package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle;

import com.jme3.scene.control.AbstractControl;
import com.callevex.android.inner.ViewPipeline;
import com.callevex.android.inner.RenderContext;

/**
 * 字幕
 */

public class SubTitleControl extends AbstractControl {


    /**
     * Both hooks are empty, so attaching this control changes nothing per frame.
     */
    @Override
    public void controlRender( RenderContext rc,  ViewPipeline vp) {

    }

    @Override
    public void controlUpdate(float tpf) {

    }
}
