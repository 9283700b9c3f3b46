/*
 * Adapts a Compose two-argument callback so that each call re-renders CharClassifier.render with
 * the values captured at construction, and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class ChainedInvoker implements TwoArgInvoker {
  public final boolean isFirstEnabled;
  public final boolean isSecondEnabled;
  public final Function0 onFirst;
  public final Function1 onSecond;
  public final ViewModifier scope;
  public final ComposableContent content;
  /**
   * Passed through unchanged as the last argument of CharClassifier.render.
   */
  public final int flags;

  public ChainedInvoker(
          boolean a,
          boolean b,
          Function0 first,
          Function1 second,
          ViewModifier scope,
          ComposableContent content,
          int i, int flags) {
    isFirstEnabled = a;
    isSecondEnabled = b;
    onFirst = first;
    onSecond = second;
    this.scope = scope;
    this.content = content;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj, Object changedArg) {
    Composer composer = (Composer) obj;
    ((Integer) changedArg).getClass();
    // The changed mask comes from a fixed constant through
    // RecomposeScopeImplKt.updateChangedFlags, not from changedArg. The cast on the line above
    // only makes a null or non-Integer changedArg fail.
    int changed = RecomposeScopeImplKt.updateChangedFlags(196609);
    CharClassifier.render(isFirstEnabled,
            isSecondEnabled,
            onFirst,
            onSecond,
            scope,
            content,
            composer,
            changed,
            flags);
    return Unit.INSTANCE;
  }
}
