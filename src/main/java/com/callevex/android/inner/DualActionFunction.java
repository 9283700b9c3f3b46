/*
 * Binds captured arguments to a two-argument function that renders a composable when called with a
 * composer. Mode 0 renders through EnumEntriesFactory.renderItems with target used as a List. Mode
 * 1 renders through BaseFragment3.renderPanel with target used as a FragmentManager. Each mode
 * derives its flags from a fixed constant via updateChangedFlags, and the changedArg given to
 * invoke is never read.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class DualActionFunction implements BinaryFunction {

   public final int mode;
   public final List items;
   public final Object target;
   public final boolean flagA;
   public final boolean flagB;
   public final int count;
   public final UnaryFunction onStart;
   public final UnaryFunction onUpdate;
   public final Function0 onTap;
   /**
    * Holds a Function0 in mode 1 and a UnaryFunction in mode 0. invoke casts it back by mode.
    */
   public final Function onEnd;
   public final UiModifier modifier;

   /**
    * Mode 1: target must be a fragment u and onEnd a Function0. changed is not stored.
    */
   public DualActionFunction(List items, int count, boolean flagA, boolean flagB, androidx.fragment.app.FragmentManager target, UnaryFunction onStart, UiModifier modifier, Function0 onTap, Function0 onEnd, UnaryFunction onUpdate, int changed) {
      mode = 1;
      this.items = items;
      this.count = count;
      this.flagA = flagA;
      this.flagB = flagB;
      this.target = target;
      this.onStart = onStart;
      this.modifier = modifier;
      this.onTap = onTap;
      this.onEnd = onEnd;
      this.onUpdate = onUpdate;
   }

   /**
    * Mode 0: target is a List and onEnd a UnaryFunction; changed is not stored here either.
    */
   public DualActionFunction(List items, List target, boolean flagA, boolean flagB, int count, UnaryFunction onStart, UnaryFunction onUpdate, Function0 onTap, UnaryFunction onEnd, UiModifier modifier, int changed) {
      mode = 0;
      this.items = items;
      this.target = target;
      this.flagA = flagA;
      this.flagB = flagB;
      this.count = count;
      this.onStart = onStart;
      this.onUpdate = onUpdate;
      this.onTap = onTap;
      this.onEnd = onEnd;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(mode) {
      case 0:
         List targetList = (List)target;
         UnaryFunction endCallback = (UnaryFunction)onEnd;
         CompositionRecorder composer = (CompositionRecorder)composerArg;
         // The constant passed in is fixed per mode: 100663297 here and 1 in mode 1.
         int flags = RecomposeScopeImplKt.updateChangedFlags(100663297);
         EnumEntriesFactory.renderItems(items, targetList, flagA, flagB, count, onStart, onUpdate, onTap, endCallback, modifier, composer, flags);
         break;
      // Every mode other than 0 takes this branch, though the constructors only ever set 0 or 1.
      default:
         androidx.fragment.app.FragmentManager fragment = (androidx.fragment.app.FragmentManager)target;
         Function0 endAction = (Function0)onEnd;
         CompositionRecorder recorder = (CompositionRecorder)composerArg;
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
         BaseFragment3.renderPanel(items, count, flagA, flagB, fragment, onStart, modifier, onTap, endAction, onUpdate, recorder, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
