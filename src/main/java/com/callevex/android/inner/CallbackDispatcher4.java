/*
 * Adapts a single argument to one wrapped callback, with the mode chosen at construction deciding
 * the cast and the return value. Mode 0 passes a float through
 * ChangeParametersFragmentKt.onSliderValueChange and returns that result. Mode 3 builds and
 * configures a Pieces3DSurfaceView from a Context. Modes 1 and 2, and any other mode, cast the
 * argument, call the callback and return Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.fragment.change_parameters.ChangeParametersFragmentKt;

public final class CallbackDispatcher4 implements UnaryFunction {

   public final int mode;
   public final UnaryFunction callback;

   public CallbackDispatcher4(UnaryFunction callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.mode) {
      case 0:
         float value = (Float)arg;
         return ChangeParametersFragmentKt.onSliderValueChange(this.callback, value);
      case 1:
         this.callback.invoke((View)arg);
         return Unit.INSTANCE;
      case 2:
         NewMissionInfoBean bean = (NewMissionInfoBean)arg;
         this.callback.invoke(bean);
         return Unit.INSTANCE;
      case 3:
         Context context = (Context)arg;
         Pieces3DSurfaceView view = new Pieces3DSurfaceView(context);
         // The -1, -1 values are MATCH_PARENT for width and height, so the surface fills its
         // FrameLayout parent.
         view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
         view.setClipChildren(false);
         view.setClipToPadding(false);
         this.callback.invoke(view);
         // Only mode 3 returns the created view instead of Unit, after the callback has seen it,
         // so the caller gets the same configured instance.
         return view;
      default:
         Pieces3DSurfaceView surface = (Pieces3DSurfaceView)arg;
         this.callback.invoke(surface);
         return Unit.INSTANCE;
      }
   }
}
