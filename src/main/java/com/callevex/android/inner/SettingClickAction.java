/*
 * No-argument action for UserSettingActivity that picks its effect by option. Options 0, 2 and 3
 * navigate to the about, recommend and advice routes. Option 1 flips switchChecked. Any other
 * option navigates to the host settings route and sets showSettingBadge to false. Every branch
 * returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;

public final class SettingClickAction implements Function0 {
    public final int option;
    public final UserSettingActivity activity;

    public SettingClickAction(UserSettingActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int option = this.option;
        Unit unit = Unit.INSTANCE;
        UserSettingActivity activity = this.activity;
        switch (option) {
            case 0:
                RouterCompanion.instance.navigate(activity, "/user/about");
                return unit;
            case 1:
                MutableValue switchChecked = activity.switchChecked;
                // The current value is cast and unboxed before it is negated, so a null or
                // non-Boolean value throws here.
                switchChecked.setValue(!(Boolean) switchChecked.getValue());
                return unit;
            case 2:
                RouterCompanion.instance.navigate(activity, "/user/recommend");
                return unit;
            case 3:
                RouterCompanion.instance.navigate(activity, "/user/advice");
                return unit;
            default:
                RouterCompanion.instance.navigate(activity, "/host/setting");
                UserSettingActivityCompanion companion = UserSettingActivity.Companion;
                // The badge is cleared only on this default path, after the navigation call.
                activity.showSettingBadge.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
