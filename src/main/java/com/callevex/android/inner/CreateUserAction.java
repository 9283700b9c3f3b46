/*
 * Zero-argument callback that opens a show for a play script from the stored activity, passing the
 * source label "user_create" and 0L, and can then close that activity. The kind field picks the
 * renderer, and closeWhenDone picks whether the activity is finished afterwards.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.alnedex.android.direct.service.bean.PlayScript;

public final /* synthetic */ class CreateUserAction implements Function0 {
  public final /* synthetic */ int kind;

  public final /* synthetic */ Activity activity;

  public final /* synthetic */ PlayScript script;

  public final /* synthetic */ String tag;

  public final /* synthetic */ boolean closeWhenDone;

  public /* synthetic */ CreateUserAction(
      Activity activity, PlayScript script, String tag, boolean closeWhenDone, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.script = script;
    this.tag = tag;
    this.closeWhenDone = closeWhenDone;
  }

  @Override
  public final Object invoke() {
    // Only kind 0 takes the three-dimensional path. Kind 1, a negative kind or any other value
    // falls through to the two-dimensional one.
    switch (this.kind) {
      case 0:
        Activity activity = this.activity;
        PlayScriptNavigator.openThreeDimenShow(
            activity, this.script, false, "user_create", 0L, this.tag);
        // When closeWhenDone is false, the calling activity is left open after the show is
        // started.
        if (this.closeWhenDone) {
          activity.finish();
        }
        // Function0 has to return a value, so the Unit singleton is returned.
        return Unit.INSTANCE;

      default:
        Activity activity2 = this.activity;
        PlayScriptNavigator.openTwoDimenShow(
            activity2, this.script, false, "user_create", 0L, this.tag);
        if (this.closeWhenDone) {
          activity2.finish();
        }
        return Unit.INSTANCE;
    }
  }
}
