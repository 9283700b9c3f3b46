/*
 * Click handler bound to one chat row of a TalkConversationActivity and the popup shown for it.
 * Both actions dismiss the popup first. Action 0 removes that row from the recycler proxy's data
 * and refreshes the adapter. Any other action reads selectedRoleIndex and either prompts for a
 * role or gives the row the first or second role's icon. The proxy is a late-initialized Kotlin
 * property, so branches that use it throw UninitializedPropertyAccessException if it is unset.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;

// Action 0 removes the chat row at the position; any other action assigns the selected role's icon to it
public final class PopupActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final PopupWindow popup;
    public final TalkConversationActivity activity;
    /**
     * Row position in the proxy's data, fixed at creation and used both for removal and for role
     * assignment.
     */
    public final int position;

    public PopupActionClickListener(PopupWindow popupWindow, TalkConversationActivity talkConversationActivity, int position, int actionType) {
        this.actionType = actionType;
        this.popup = popupWindow;
        this.activity = talkConversationActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        int row = this.position;
        TalkConversationActivity talkConversationActivity = this.activity;
        PopupWindow popupWindow = this.popup;
        switch (type) {
            case 0: {
                EmptyStub companion = TalkConversationActivity.Companion;

                popupWindow.dismiss();
                TalkRecycleViewProxy mTalkRecycleViewProxy = talkConversationActivity.mTalkRecycleViewProxy;
                if (mTalkRecycleViewProxy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                    throw null;
                }
                // The row leaves the data before the adapter is notified; with a null adapter the
                // data still changes but no notification is sent.
                mTalkRecycleViewProxy.data.items.remove(row);
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = mTalkRecycleViewProxy.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                EmptyStub companion = TalkConversationActivity.Companion;

                popupWindow.dismiss();
                int selectedRoleIndex = talkConversationActivity.selectedRoleIndex;

                ArrayList roles = talkConversationActivity.roles;
                // Index 0 only shows the localized prompt and leaves the row unchanged.
                if (selectedRoleIndex == 0) {
                    ToastUtils toast = ToastHelperHolderA.Companion;
                    Context appContext = AppContextProvider.get();
                    toast.getClass();
                    ToastUtils.showMessage(appContext, ResourceUtils2.getString2(R.string.ai_talk_select_role_first));
                } else if (selectedRoleIndex == -1) {
                    TalkRecycleViewProxy mTalkRecycleViewProxy = talkConversationActivity.mTalkRecycleViewProxy;
                    if (mTalkRecycleViewProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                        throw null;
                    }
                    // Index -1 uses roles.get(0) and -2 uses roles.get(1), so roles must hold
                    // enough entries; any other index matches no branch and does nothing.
                    mTalkRecycleViewProxy.setRole(0, 0, row, ((SimpleRole) roles.get(0)).getIcon());
                } else if (selectedRoleIndex == -2) {
                    TalkRecycleViewProxy mTalkRecycleViewProxy = talkConversationActivity.mTalkRecycleViewProxy;
                    if (mTalkRecycleViewProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                        throw null;
                    }
                    mTalkRecycleViewProxy.setRole(1, 1, row, ((SimpleRole) roles.get(1)).getIcon());
                }
                break;
            }
        }
    }
}
