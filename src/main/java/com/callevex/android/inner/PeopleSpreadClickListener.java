/*
 * Handles the three click actions of a people-spread dashboard, chosen by the action code given at
 * construction: share to a friend channel, execute a fission mission, or open the spread list.
 * Each branch first checks the login state through UserService. When the user is logged out, it
 * shows a please-login hint and routes to /user/login instead. The share and fission branches read
 * their data from the holder's shareData, and the list branch reads the view id from the holder's
 * spreadInfo.
 */
package com.callevex.android.inner;

import android.text.TextUtils;
import android.view.View;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.user.MissionAPI;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.brinotia.pieces.R;

public final class PeopleSpreadClickListener implements View.OnClickListener {
    public final int action;
    public final PeopleSpreadDashboardHolder holder;

    /**
     * Action 0 shares, 1 runs the fission task, and any other value opens the list.
     */
    public PeopleSpreadClickListener(PeopleSpreadDashboardHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: // 分享到微信好友
                if (UserService.getInstance3().isLoggedIn()) {
                    SpreadShareData data = this.holder.shareData;
                    PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) data.activity;
                    String head = (String) data.title;
                    String nickname = (String) data.description;
                    String url = (String) data.url;
                    // The stored link is decoded before it goes to ShareLauncher, together with
                    // the title, description and image taken from the same shareData.
                    String sureUrl = UrlDecoder.decode(url);
                    String image = (String) data.imageUrl;
                    ShareLauncher.share(activity, "WeChat_Friend", head, nickname, image, sureUrl);
                } else {
                    ToastUtils.showHint(this.holder.activity, ResourceStrings.getString(R.string.please_login_first));
                    RouterCompanion.navigator.go(this.holder.activity, "/user/login");
                }
                break;
            case 1: // 执行裂变任务
                if (UserService.getInstance3().isLoggedIn()) {
                    SpreadShareData data = this.holder.shareData;
                    Object extra = data.extra;
                    String fissionId = (String) data.fissionId;
                    PayChannel channel = PayChannel.UNKNOWN;
                    CodeCountdownHelper callback = (CodeCountdownHelper) data.callback;
                    // An empty or null fissionId sends no request; the callback instead gets code
                    // 409 and the activity-has-ended message.
                    if (!TextUtils.isEmpty(fissionId)) {
                        MissionAPI api = APIContext.Companion.mission();
                        // The decoded id is sent through the mission API, and failures reach the
                        // same callback through FailForwardingHandler.
                        api.executeFission(UrlDecoder.decode(fissionId))
                                .onSuccess(new SuccessHandler(14))
                                .onFail(new FailForwardingHandler(callback, 21))
                                .execute();
                    } else {
                        callback.onFail(409, ResourceStrings.getString(R.string.activity_has_end));
                    }
                } else {
                    ToastUtils.showHint(this.holder.activity, ResourceStrings.getString(R.string.please_login_first));
                    RouterCompanion.navigator.go(this.holder.activity, "/user/login");
                }
                break;
            default: // 打开推广列表
                if (UserService.getInstance3().isLoggedIn()) {
                    RouteNavigator routeNavigator = RouterCompanion.navigator;
                    PeopleSpreadDashboardHolder holder = this.holder;
                    // The view id is passed to the list route as its view_id map parameter.
                    Integer viewId = holder.spreadInfo.viewId;

                    routeNavigator.goWithMapParams(holder.activity, "/user/people/spread/list",
                            MapUtils.mapOf(new KeyValuePair("view_id", viewId)));
                } else {
                    ToastUtils.showHint(this.holder.activity, ResourceStrings.getString(R.string.please_login_first));

                    RouterCompanion.navigator.go(this.holder.activity, "/user/login");
                }
                break;
        }
    }
}
