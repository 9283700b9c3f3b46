/*
 * A single unary function whose behaviour is picked by mode. Mode 0 passes the visible flag and a
 * LightData to applyShadowOn. Mode 1 builds a FrameLayout with id fragment_container_v from a
 * Context. Every other mode sets the visibility of a given FrameLayout and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.content.Context;
import android.widget.FrameLayout;

import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;

public final class ContainerVisibilityFunction implements UnaryFunction {
  public final int mode;
  public final boolean visible;

  public ContainerVisibilityFunction(int mode, boolean visible) {
    this.mode = mode;
    this.visible = visible;
  }

  public final Object invoke(Object obj) {
    switch (this.mode) {
      case 0:
        return LightEffectPanelKt.applyShadowOn(this.visible, (LightData) obj);
      case 1:
        Context context = (Context) obj;
        ObjectChecks.checkNotNullParameter(context, "context");
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.fragment_container_v);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden container takes no layout space.
        container.setVisibility(this.visible ? 0 : 8);
        return container;
      // Any mode other than 0 or 1 lands here and expects a FrameLayout rather than a Context.
      default:
        FrameLayout container2 = (FrameLayout) obj;
        ObjectChecks.checkNotNullParameter(container2, "container");
        container2.setVisibility(this.visible ? 0 : 8);
        return Unit.INSTANCE;
    }
  }
}
