/*
 * Grows its spatial's uniform scale by tpf times scaleSpeed each frame until it reaches maxScale;
 * reset and setEnabled restart from zero, and stop ends the growth.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.control;

import com.jme3.scene.control.AbstractControl;
import com.callevex.android.inner.ArrayFactoryKt;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScaleControl extends AbstractControl {
    private static final Logger logger = LoggerFactory.getLogger(ScaleControl.class);

    /**
     * Starts at 1, so the first run grows from full size, but reset and setEnabled set it to 0, so
     * later runs grow from nothing.
     */
    private float tmpRadian = 1;
    private float scaleSpeed;
    private float maxScale;

    public ScaleControl(float scaleSpeed, float maxScale) {
        this.scaleSpeed = scaleSpeed;
        this.maxScale = maxScale;
    }

    @Override
    public void controlRender(RenderManager rm, ViewPort vp) {
    }

    @Override
    public void controlUpdate(float tpf) {
        // With scaleSpeed 2 and tpf 0.016 the scale rises 0.032 per frame; the last step may go
        // past maxScale by up to one step.
        if (tmpRadian < maxScale) {
            float angleAmount = tpf * scaleSpeed;
            tmpRadian += angleAmount;

            ArrayFactoryKt.appendAndLog(new StringBuilder("controlUpdate  tmpRadian:"), tmpRadian, logger);
            // Replaces any existing scale on the spatial rather than multiplying it.
            spatial.setLocalScale(tmpRadian);
        }

    }

    public void reset() {
        tmpRadian = 0;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        tmpRadian = 0;
    }

    public void stop() {
        tmpRadian = maxScale;
    }

}
