/*
 * Click listener whose mode picks the action. Modes 0 and 1 both call the host's action. Any other
 * mode opens the people spread list for a logged-in user; for a guest it shows a login hint and
 * opens the login page.
 */
package com.callevex.android.inner;

import android.view.View;

import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.brinotia.pieces.R;

public final class SpreadDashboardClickListener implements View.OnClickListener {

    public final int mode;
    public final SignDashboardUi host;

    public SpreadDashboardClickListener(SignDashboardUi signDashboardUi, int mode) {
        this.mode = mode;
        this.host = signDashboardUi;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.host.onAction();
                return;
            case 1:
                this.host.onAction();
                return;
            default: {
                boolean loggedIn = UserService.getInstance3().isLoggedIn();
                SignDashboardUi host = this.host;
                if (loggedIn) {
                    MarketNavigator navigator = ReportConfigHolder.navigator;
                    PeopleSpreadDashboardActivity activity = host.activity;
                    Integer viewId = host.viewInfo.viewId;
                    // The host's view id goes in as the view_id map parameter, so the list page
                    // gets the same view id as the dashboard.
                    navigator.goWithMapParams(activity, "/user/people/spread/list", MapBuilders.mapOf(new Pair2("view_id", viewId)));
                } else {
                    PeopleSpreadDashboardActivity activity = host.activity;
                    String hint = StringLookup.getString(R.string.please_login_first);
                    // The hint is shown on the same activity before navigation to the login page
                    // starts.
                    AlertToastCompanion.showHint(activity, hint);
                    ReportConfigHolder.navigator.go(host.activity, "/user/login");
                }
                return;
            }
        }
    }
}
