/*
 * BooleanProvider callback bound to a UserFragment. Its actionIndex picks the user-page action run
 * on invoke: hide the visible state, open edit or login, show the choose dialog, open settings,
 * click the VIP row, open the trade list, open the transaction or task page, or toggle the mine
 * draft state. Each branch returns Unit.INSTANCE. Routes go through ReportConfigHolder.navigator
 * with the fragment's activity, so the fragment must be attached when invoked.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.brinotia.pieces.R;

public final class UserFragmentAction implements BooleanProvider {
    public final int actionIndex;
    public final UserFragment fragment;

    public UserFragmentAction(UserFragment userFragment, int i) {
        this.actionIndex = i;
        this.fragment = userFragment;
    }

    @Override // com.callevex.android.inner.BooleanProvider
    public final Object invoke() {
        int i = this.actionIndex;
        Unit unit = Unit.INSTANCE;
        UserFragment userFragment = this.fragment;
        switch (i) {
            case 0:
                UserFragment.Companion.getClass();
                // Only writes false into the fragment's visibility state, with no navigation.
                userFragment.isVisibleState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                LoginUserInfo userInfo = userFragment.mUserInfo;
                // mUserInfo must be loaded before index 1 is invoked, otherwise this throws
                // UninitializedPropertyAccessException.
                if (userInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                    throw null;
                }
                // A positive id counts as signed in and opens "/user/edit". An id of 0 or below
                // opens "/user/login".
                if (userInfo.getId() > 0L) {
                    ReportConfigHolder.navigator.go(userFragment.requireActivity(), "/user/edit");
                } else {
                    ReportConfigHolder.navigator.go(userFragment.requireActivity(), "/user/login");
                }
                return unit;
            case 2:
                UserFragment.Companion.getClass();
                ThreeDimenHelperCompanion.showChooseDialogDefault(ThreeDimenHelperHolder.Companion, userFragment.requireActivity(), null, 30);
                return unit;
            case 3:
                ReportConfigHolder.navigator.go(userFragment.requireActivity(), "/user/setting");
                return unit;
            case 4:
                UserFragment.Companion.getClass();
                // Reuses the VIP row's own click handling. The root view must contain
                // vip_option_ll, or findViewById returns null and the call fails.
                userFragment.getMRootView().findViewById(R.id.vip_option_ll).performClick();
                return unit;
            case 5:
                // When no user is logged in, this index does nothing and still returns Unit.
                if (UserService.getInstance3().isLoggedIn()) {
                    ReportConfigHolder.navigator.go(userFragment.requireActivity(), "/user/trade/list");
                }
                return unit;
            case 6:
                UserFragment.openUserPage(userFragment, "/user/transaction");
                return unit;
            case 7:
                UserFragment.openUserPage(userFragment, "/user/pidantask");
                return unit;
            // Reached by any index outside 0 to 7 and works as a toggle. If visibleState is
            // currently true, the mine state is reset. Otherwise draft mode is opened.
            default:
                MineViewModel mineViewModel = userFragment.mineViewModel;
                if (mineViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                    throw null;
                }
                // The source value is unboxed, so it must hold a non-null Boolean.
                if (((Boolean) mineViewModel.visibleState.source.getValue()).booleanValue()) {
                    userFragment.resetMineState();
                } else {
                    // This writes a static field, so the 512 limit applies to every
                    // HomeTabFragment use, not just this fragment.
                    HomeTabFragment.maxSize = 512;
                    MineViewModel mineViewModel2 = userFragment.mineViewModel;
                    if (mineViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    mineViewModel2.draftState.updateState(null, Boolean.TRUE);
                    FragmentActivity requireActivity = userFragment.requireActivity();
                    // Only a DirectorMainActivity host has its bottom bar hidden. Any other
                    // activity keeps its bar.
                    DirectorMainActivity directorMainActivity = requireActivity instanceof DirectorMainActivity ? (DirectorMainActivity) requireActivity : null;
                    if (directorMainActivity != null) {
                        directorMainActivity.setBottomBarVisible(false);
                    }
                }
                return unit;
        }
    }
}
