/*
 * Click handler for the talk conversation screen with two behaviors chosen by mode: mode 0
 * switches the input bar between voice recording and text editing, and every other mode shows or
 * hides the pre-content panel. It reads and changes views and state held on the activity. Each
 * late-initialized field is checked before use, and an unset one throws
 * UninitializedPropertyAccessException, so a click must only arrive after the activity has
 * assigned them.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.brinotia.pieces.R;

public final class TalkClickListener implements View.OnClickListener {
    public final int mode;
    public final TalkConversationActivity activity;

    public TalkClickListener(TalkConversationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TalkConversationActivity activity = this.activity;
        switch (mode) {
            case 0:
                // editMode true means text input is active, so this click switches to recording:
                // the button shows the input icon, the record area appears, and the pre-content
                // panel, edit field, pre-content toggle and position icon are all set GONE.
                if (activity.editMode) {
                    ImageView imageView = activity.changeInputIv;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("changeInputIv");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.talk_input_ic);
                    View view2 = activity.talkRecordClickArea;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("talkRecordClickArea");
                        throw null;
                    }
                    view2.setVisibility(View.VISIBLE);
                    View view3 = activity.preContentContainer;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preContentContainer");
                        throw null;
                    }
                    view3.setVisibility(View.GONE);
                    View view4 = activity.editInputEt;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editInputEt");
                        throw null;
                    }
                    view4.setVisibility(View.GONE);
                    View view5 = activity.preContentIv;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preContentIv");
                        throw null;
                    }
                    view5.setVisibility(View.GONE);
                    View view6 = activity.editPositionIv;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editPositionIv");
                        throw null;
                    }
                    view6.setVisibility(View.GONE);
                    TalkInputBarController talkInputBarController = activity.editProxy;
                    if (talkInputBarController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editProxy");
                        throw null;
                    }
                    // The keyboard is hidden through the controller's input view and host after
                    // the views have changed.
                    TalkInputBarController.logger.info("hideKeyboard");
                    KeyboardUtils.hideKeyboard(talkInputBarController.getInputView(), talkInputBarController.host);
                } else {
                    // Switching to text: the record icon is shown, the record area is set GONE,
                    // and the edit field, pre-content toggle and position icon become VISIBLE; the
                    // pre-content panel is left as it was.
                    ImageView imageView2 = activity.changeInputIv;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("changeInputIv");
                        throw null;
                    }
                    imageView2.setImageResource(R.drawable.talk_record_ic);
                    View view7 = activity.talkRecordClickArea;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("talkRecordClickArea");
                        throw null;
                    }
                    view7.setVisibility(View.GONE);
                    View view8 = activity.editInputEt;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editInputEt");
                        throw null;
                    }
                    view8.setVisibility(View.VISIBLE);
                    View view9 = activity.preContentIv;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preContentIv");
                        throw null;
                    }
                    view9.setVisibility(View.VISIBLE);
                    View view10 = activity.editPositionIv;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editPositionIv");
                        throw null;
                    }
                    view10.setVisibility(View.VISIBLE);
                    TalkInputBarController editProxy = activity.editProxy;
                    if (editProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editProxy");
                        throw null;
                    }
                    TalkInputBarCompanion talkInputBarCompanion = TalkInputBarController.Companion;
                    // Opens the edit field through the controller with empty text.
                    editProxy.showEditText("", -1);
                }
                // The flag flips only after the views change, so each branch tests the state from
                // before the click; e.g. false shows the text input and then becomes true.
                activity.editMode = !activity.editMode;
                return;
            default:
                // The panel is toggled only when the recycle proxy has at least one item; with
                // none, a retry toast is shown and the panel stays as it is.
                PreContentRecycleProxy recycleProxy = activity.mPreContentRecycleProxy;
                if (recycleProxy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreContentRecycleProxy");
                    throw null;
                }
                if (recycleProxy.items.size() > 0) {
                    View view11 = activity.preContentContainer;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preContentContainer");
                        throw null;
                    }
                    // isShown is true only when the view and every ancestor are visible and
                    // attached, so a panel hidden by a parent counts as not shown and is set
                    // VISIBLE.
                    if (view11.isShown()) {
                        View view12 = activity.preContentContainer;
                        if (view12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preContentContainer");
                            throw null;
                        }
                        view12.setVisibility(View.GONE);
                    } else {
                        View view13 = activity.preContentContainer;
                        if (view13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preContentContainer");
                            throw null;
                        }
                        view13.setVisibility(View.VISIBLE);
                    }
                } else {
                    AlertToastCompanion alertToastCompanion = AlertToast.Companion;
                    // The toast uses the context from AppContext, not the activity.
                    Context context = AppContext.getContext();
                    String string2 = AppStringsCompanion.getString(R.string.data_error_please_retry);
                    alertToastCompanion.getClass();
                    AlertToastCompanion.showToast(context, string2);
                }
                return;
        }
    }
}
