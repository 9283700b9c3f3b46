/*
 * Handles a sign-in day click in two stages, chosen by branch. Branch 0 takes the clicked View. A
 * signed-in user gets a sign mission request built from the day's decoded click URL, and its
 * success callback is a new handler of this class with branch 1. Otherwise a toast is shown and
 * login is opened. Any other branch takes the UserSignResponse and posts a DispatchingLambda with
 * the holder, day and response to the scheduler. Both branches return Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignResponse;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.brinotia.pieces.R;

public final class SignInClickHandler implements yn2 {
    public final int branch;
    public final SignDayPanel holder;
    public final UserSignDay day;

    public SignInClickHandler(SignDayPanel holder, UserSignDay day, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.day = day;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.branch) {
            case 0:
                View view = (View) p0;
                SignDayPanel holder = this.holder;
                // The holder's host must be a PeopleSpreadDashboardActivity, or this cast throws
                // before the login check.
                PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) holder.host;
                UserSignDay day = this.day;

                Intrinsics.checkNotNullParameter(day, "t");
                if (UserService.getInstance3().isLoggedIn()) {
                    UserActiveService service = ServiceLocator.getUserActiveService();
                    RecordBuffer signDays = (RecordBuffer) holder.indicators;
                    Intrinsics.checkNotNullParameter(signDays, "userDaySignMissionFrom");

                    String click_url = day.getClick_url();
                    String url = UrlDecoder.decode(click_url);

                    // Success re-enters this class through branch 1 with the same holder and day,
                    // and failure goes to a CallbackDispatcher3 with code 14.
                    new SignMissionRequest(url, service, signDays)
                            .onSuccess(new SignInClickHandler(holder, day, 1))
                            .onFail(new CallbackDispatcher3(holder, 14))
                            .execute();
                } else {
                    ToastUtils toastUtils = ToastUtilsHolder.Companion;
                    ResourceHelper.Companion.getClass();
                    String message = ResourceUtils2.getString2(R.string.please_login_first);

                    toastUtils.getClass();
                    ToastUtils.showHint(activity, message);

                    RouteNavigator router = RouterCompanion.router;
                    router.navigate(activity, "/user/login");
                }
                return Unit.INSTANCE;

            default:
                // Any branch other than 0 expects a UserSignResponse; another argument type makes
                // the cast throw.
                UserSignResponse response = (UserSignResponse) p0;

                Intrinsics.checkNotNullParameter(response, "it");
                SchedulerCompanion scheduler = AppScheduling.Companion;
                DispatchingLambda dispatch = new DispatchingLambda(this.holder, this.day, response, 14);

                scheduler.getClass();
                // The response is passed on through SchedulerCompanion.post rather than handled
                // inline.
                SchedulerCompanion.post(dispatch);
                return Unit.INSTANCE;
        }
    }
}
