/*
 * Single-argument callback for the user page whose kind, fixed at construction, decides how the
 * incoming value is handled. Kind 0 posts a task with a list of cards. Kind 1 records whether a
 * newer app version exists. Kind 2 launches a play script from the host activity. Kind 3 updates a
 * price, and any other kind selects a tab. Every branch returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.version.AppVersion;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.callevex.android.library.util.AppInfoUtil;

import java.util.List;

public final class UserFragmentCallback implements yn2 {

    public final int kind;
    public final UserFragment fragment;

    public UserFragmentCallback(UserFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object data) {
        int kind = this.kind;
        boolean defaultValue = false;
        Unit unit = Unit.INSTANCE;
        UserFragment fragment = this.fragment;
        // The argument type depends on kind, and a caller passing any other type gets
        // ClassCastException from the cast in that branch.
        switch (kind) {
            case 0: {
                List cards = (List) data;
                UserFragmentCompanion companion = UserFragment.Companion;
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // The cards are not applied here; they are handed to a task that is posted through
                // the scheduler.
                UserFragmentTask task = new UserFragmentTask(fragment, cards, 0);
                schedulerCompanion.getClass();
                SchedulerCompanion.post(task);
                return unit;
            }
            case 1: {
                AppVersion version = (AppVersion) data;
                UserFragmentCompanion companion = UserFragment.Companion;
                Intrinsics.checkNotNullParameter(version, "it");
                // An update is flagged only when the installed version code is strictly lower:
                // installed 120 against 121 gives true, while 121 against 121 or 122 gives false.
                boolean hasUpdate = AppInfoUtil.Companion.getAppInfo().getVersionCode() < version.getVersion_code() ? true : defaultValue;
                MineViewModel viewModel = fragment.mineViewModel;
                // A null view model means it has not been set yet, and this throws
                // UninitializedPropertyAccessException naming mineViewModel.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                    throw null;
                }

                // Copies every field of the current state into a new one, changing only the last
                // argument, the update flag, before passing it to updateState.
                MineUiState state = (MineUiState) viewModel.uiState.flow.getValue();
                boolean loggedIn = state.loggedIn;
                String avatarUrl = state.avatarUrl;
                int userLevel = state.userLevel;
                String userName = state.userName;
                String userMeta = state.userMeta;
                int vipLevel = state.vipLevel;
                String vipActionText = state.vipActionText;
                String balanceText = state.balanceText;
                String transactionText = state.transactionText;
                String peggText = state.peggText;
                boolean isVip = state.isVip;
                // Any null text field in the current state throws here, before the new state is
                // built.
                Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
                Intrinsics.checkNotNullParameter(userName, "userName");
                Intrinsics.checkNotNullParameter(userMeta, "userMeta");
                Intrinsics.checkNotNullParameter(vipActionText, "vipActionText");
                Intrinsics.checkNotNullParameter(balanceText, "balanceText");
                Intrinsics.checkNotNullParameter(transactionText, "transactionText");
                Intrinsics.checkNotNullParameter(peggText, "peggText");

                viewModel.updateState(new MineUiState(loggedIn, avatarUrl, userLevel, userName, userMeta, vipLevel, vipActionText, balanceText, transactionText, peggText, isVip, hasUpdate));
                return unit;
            }
            case 2: {
                PlayScript script = (PlayScript) data;
                UserFragmentCompanion companion = UserFragment.Companion;
                Intrinsics.checkNotNullParameter(script, "playScript");
                ScriptLauncherCompanion helper = ScriptLauncher.Companion;
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // to an activity.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                helper.getClass();
                ScriptLauncherCompanion.launch(activity, script);
                return unit;
            }
            case 3: {
                // Unboxing throws NullPointerException if the price is null.
                long price = (Long) data;
                MineViewModel viewModel = fragment.mineViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                    throw null;
                }
                viewModel.updatePrice(price);
                return unit;
            }
            default: {
                // Unboxing a null tab index throws NullPointerException in the same way.
                int tabIndex = (Integer) data;
                UserFragmentCompanion companion = UserFragment.Companion;
                fragment.selectTab(tabIndex);
                return unit;
            }
        }
    }
}
