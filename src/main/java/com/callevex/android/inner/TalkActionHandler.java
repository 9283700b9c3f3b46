/*
 * Runs one of three role actions on TalkConversationActivity, chosen by the mode set at
 * construction; the argument passed to invoke is ignored.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.content.Context;

import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.brinotia.pieces.R;

/**
 * mode 0 and every value other than 1 open role selection, and mode 1 reloads the roles. Always
 * returns Unit.INSTANCE.
 */
public final class TalkActionHandler implements SingleArgFunction {
    public final int mode;
    public final TalkConversationActivity activity;

    public TalkActionHandler(TalkConversationActivity talkConversationActivity, int mode) {
        this.mode = mode;
        this.activity = talkConversationActivity;
    }

    @Override
    public final Object invoke(Object it) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        TalkConversationActivity talkConversationActivity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 opens role selection only when roleList has entries; an empty list does
                // nothing and shows no message.
                if (talkConversationActivity.roleList.size() != 0) {
                    talkConversationActivity.showRoleSelection();
                }
                return unit;
            case 1:
                // reloadRoles runs with no check on roleList.
                talkConversationActivity.reloadRoles();
                return unit;
            default:
                // Any mode other than 0 or 1 shows a no_valid_role_list toast through the
                // application context when roleList is empty, and opens role selection otherwise.
                if (talkConversationActivity.roleList.isEmpty()) {
                    Context context = AppContext.get();
                    String message = ResourceStrings.getString(R.string.no_valid_role_list);
                    AlertToastCompanion.showToast(context, message);
                } else {
                    talkConversationActivity.showRoleSelection();
                }
                return unit;
        }
    }
}
