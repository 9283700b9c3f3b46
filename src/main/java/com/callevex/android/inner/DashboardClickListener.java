/*
 * Handles taps on the people spread dashboard screen according to the action code fixed at
 * construction. Action 0 reports a praise click and opens the app market page for the
 * application's own package; any other code behaves like the back button.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.callevex.android.library.report.ReportAgent;

public final class DashboardClickListener implements View.OnClickListener {
    public final int action;
    public final PeopleSpreadDashboardActivity activity;

    public DashboardClickListener(PeopleSpreadDashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PeopleSpreadDashboardActivity peopleSpreadDashboardActivity = this.activity;
        // Only 0 has its own branch; for example, action 1 or -1 falls through to default and
        // calls onBackPressed.
        switch (this.action) {
            case 0:
                ReportAgent.CLICK_GOOD_PRAISE_GO_TO_COMMENT();
                RouteNavigator navigator = RouterCompanion.navigator;
                String packageName = peopleSpreadDashboardActivity.getApplication().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // Calling getClass throws NullPointerException if RouterCompanion.navigator is
                // null, before the static openAppMarket call runs.
                navigator.getClass();
                RouteNavigator.openAppMarket(peopleSpreadDashboardActivity, packageName);
                return;
            default:
                peopleSpreadDashboardActivity.onBackPressed();
                return;
        }
    }
}
