/*
 * Spins its spatial about the Y axis by tpf times rotateSpeed each frame until the accumulated
 * angle reaches maxRotateRadian; reset and setEnabled restart the count, and stop ends the spin.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.control;

import com.jme3.scene.control.AbstractControl;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;

public class RotateControl extends AbstractControl {

  private float tmpRadian;
  private float rotateSpeed;
  private float maxRotateRadian;

  public RotateControl(float rotateSpeed, float maxRotateRadian) {
    this.rotateSpeed = rotateSpeed;
    this.maxRotateRadian = maxRotateRadian;
  }

  @Override
  public void controlRender(RenderManager rm, ViewPort vp) {
  }

  @Override
  public void controlUpdate(float tpf) {
    // The final step can overshoot the limit: with max 1.0, 0.95 accumulated and a step of 0.1,
    // the total turn becomes 1.05.
    if (tmpRadian < maxRotateRadian) {
      float angleAmount = tpf * rotateSpeed;
      tmpRadian += angleAmount;
      spatial.rotate(0, angleAmount, 0);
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
    tmpRadian = maxRotateRadian;
  }

}
