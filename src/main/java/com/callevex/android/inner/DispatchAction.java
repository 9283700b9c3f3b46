/*
 * Two-argument callback that draws one of two text composables with the stored tag and modifier.
 * It takes the Composer from its first argument and does not read the second.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final /* synthetic */ class DispatchAction implements TwoArgInvoker {
  public final /* synthetic */ int kind;

  public final /* synthetic */ String tag;

  public final /* synthetic */ Modifier callback;

  public /* synthetic */ DispatchAction(String tag, Modifier callback, int i, int kind) {
    this.kind = kind;
    this.tag = tag;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    // Kind 0 draws TextLabel. Any other kind draws InfoText from the purchase components.
    switch (i) {
      case 0:
        // The cast throws ClassCastException if the first argument is not a Composer.
        TextLabelKt.TextLabel(this.tag, this.callback, (Composer) obj, ChangedFlags.update(1));
        return Unit.INSTANCE;

      default:
        PurchaseComponentsKt.InfoText(
            this.tag, this.callback, (Composer) obj, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
  }
}
