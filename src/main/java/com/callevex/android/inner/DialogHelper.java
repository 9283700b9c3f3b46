/*
 * Shows a dialog for an activity: it inflates a view holder from the dialog info, wraps it in a
 * MaterialDialog sized with the display metrics, wires the close and confirm buttons, then shows
 * it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogHelper {
   public static void show(Activity activity, DialogInfo dialogInfo) {
      Intrinsics.checkNotNullParameter(activity, "activity");
       DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
      DialogViewHolder vh = DialogBuilder.inflate(activity, dialogInfo, false);
      MaterialDialog dialog = new MaterialDialog(activity, vh, displayMetrics, 0);
      // The holder's root must be a LinearLayout, and its buttons an ImageView and a TextView, or
      // these casts throw ClassCastException.
      dialog.setContentView((LinearLayout) vh.root);
      ((ImageView) vh.closeButton).setOnClickListener(new DispatchingClickListener(dialog, 9));
      ((TextView) vh.confirmButton).setOnClickListener(new ActionClickListener(vh,  activity, dialog, 0));
      dialog.show();
   }
}
