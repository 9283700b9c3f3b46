/*
 * Supplies one view of a UserCenterActivity per instance. invoke() looks up the view for the $id
 * given at construction and returns it cast to its expected type. Each call runs a fresh
 * findViewById, so the result is null when the current layout lacks that id.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.brinotia.pieces.R;

public final class UserCenterViewProvider implements Function0 {
    public final int $id;
    public final UserCenterActivity activity;

    public UserCenterViewProvider(UserCenterActivity activity, int i) {
        this.$id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.$id;
        UserCenterActivity activity = this.activity;
        // Ids 0 to 5 return work_empty_view, status_bar_place_holder, back_fl, user_iv,
        // user_name_tv and net_exception_hint, and every other id returns work_rv.
        switch (i) {
            case 0:
                UserCenterCompanion userCenterCompanion = UserCenterActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.work_empty_view);
            case 1:
                UserCenterCompanion userCenterCompanion2 = UserCenterActivity.Companion;
                // Only this branch returns a plain View, with no cast.
                return activity.findViewById(R.id.status_bar_place_holder);
            case 2:
                UserCenterCompanion userCenterCompanion3 = UserCenterActivity.Companion;
                return (ImageView) activity.findViewById(R.id.back_fl);
            case 3:
                UserCenterCompanion userCenterCompanion4 = UserCenterActivity.Companion;
                return (ImageView) activity.findViewById(R.id.user_iv);
            case 4:
                UserCenterCompanion userCenterCompanion5 = UserCenterActivity.Companion;
                return (TextView) activity.findViewById(R.id.user_name_tv);
            case 5:
                UserCenterCompanion userCenterCompanion6 = UserCenterActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.net_exception_hint);
            default:
                UserCenterCompanion userCenterCompanion7 = UserCenterActivity.Companion;
                return (RecyclerView) activity.findViewById(R.id.work_rv);
        }
    }
}
