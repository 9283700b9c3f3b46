/*
 * Zero-argument callback tied to an AISkitSettingActivity. Kind 0 refreshes the activity's
 * RecyclerView adapter, and any other kind finishes the activity.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;

public final /* synthetic */ class NotifyAdapterAction implements Function0 {
  public final /* synthetic */ int kind;

  public final /* synthetic */ AISkitSettingActivity activity;

  public /* synthetic */ NotifyAdapterAction(AISkitSettingActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    int i = this.kind;
    Unit unit = Unit.INSTANCE;
    AISkitSettingActivity aISkitSettingActivity = this.activity;
    switch (i) {
      case 0:
        androidx.recyclerview.widget.RecyclerView.Adapter dVar = aISkitSettingActivity.adapter;
        // The adapter is a late-initialised property. Running kind 0 before it is set throws
        // UninitializedPropertyAccessException naming "adapter" instead of refreshing the list.
        if (dVar != null) {
          dVar.notifyDataSetChanged();
          return unit;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;

      default:
        aISkitSettingActivity.finish();
        return unit;
    }
  }
}
