/*
 * On a long press of a draft item, opens a centered, cancelable delete-confirmation dialog. It
 * uses the adapter's bound callback: the callback's receiver is the activity and its argument is
 * the data source. The dialog holds a ComposeView that shows the confirm text and a delete action
 * built from the draft and data source. If no callback is bound, nothing is shown. The press is
 * always consumed.
 */
package com.callevex.android.inner;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.brinotia.pieces.R;

public final class DraftLongClickListener implements View.OnLongClickListener {
    public final UserDraftAdapter host;
    public final StageDraftInfo draft;

    public DraftLongClickListener(UserDraftAdapter host, StageDraftInfo stageDraftInfo) {
        this.host = host;
        this.draft = stageDraftInfo;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The callback is read from the adapter on every long press, so a callback set later takes
        // effect without rebuilding the listener.
        BoundCallback callback = host.callback;
        if (callback != null) {
            UserDraftActivity activity = (UserDraftActivity) callback.receiver;
            ValueHolder5 dataSource = (ValueHolder5) callback.argument;
            StageDraftInfo draft = this.draft;
            ResourceHelper.Companion.getClass();
            // The prompt text is resolved once here and captured by the dialog content below.
            String string2 = ResourceUtils2.getString2(R.string.sure_to_delete_draft);
            DialogViewHolder deleteAction = new DialogViewHolder(draft, dataSource, draft, activity, 28);
            int stableFlag = UserDraftActivity.stableFlag;
            ComposeView composeView = new ComposeView(activity, null, 6);
            float density = activity.getResources().getDisplayMetrics().density;
            // Built with the CustomDialog style and given the ComposeView as its whole content
            // before its window size is set.
            final ThemedDialog dialog = new ThemedDialog(activity, R.style.CustomDialog);
            dialog.setContentView(composeView);
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Sizes are in dp converted to pixels. At density 3.0 the window is 975 by 540 pixels,
            // and fractional pixels are truncated by the int cast.
            attributes.width = (int) (325 * density);
            attributes.height = (int) (density * 180);
            // 17 is Gravity.CENTER: CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
            attributes.gravity = 17;
            dialog.getWindow().setAttributes(attributes);
            // A touch outside the dialog or the back key closes it without running the delete
            // action.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            composeView.setViewCompositionStrategy(CompositionStrategy.disposeOnDetach);
            // The content block gets the prompt, the dialog itself and the delete action, so the
            // composable can close the dialog after acting.
            composeView.setContent(new ComposableBlock(1983719974, new DraftDeleteContent(string2, dialog, deleteAction, 1), true));
            dialog.show();
        }
        // Returning true marks the long press as handled even when no callback was bound, so no
        // click is delivered after it.
        return true;
    }
}
