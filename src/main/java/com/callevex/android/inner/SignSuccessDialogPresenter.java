/*
 * Shows the daily sign-in success dialog over a PeopleSpreadDashboardActivity. showSignDialog
 * inflates the layout and binds its four required views. It fills a four-column RecyclerView
 * through a RecyclerListBinder with mission providers and day-sign helpers. It then builds a
 * non-cancelable dialog and passes the root and dialog to a DialogViewHolder callback before
 * showing it. format turns a UserSignDay into its day index, and onDaySignChanged does nothing.
 */
package com.callevex.android.inner;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;

/**
 * 负责显示每日签到成功弹窗的处理程序。
 */
public final class SignSuccessDialogPresenter implements DaySignCallback, RecordViewApi, Stringifier {

    public final PeopleSpreadDashboardActivity activity;

    public DialogViewHolder signBinding;

    /**
     * 显示签到成功弹窗。
     *
     * @param userGift 奖励项目
     * @param userDaySignMission 每日签到的任务和历史信息
     */
    @Override
    public final void showSignDialog(UserGift userGift, RecordBuffer userDaySignMission) {
        PeopleSpreadDashboardActivity activity = this.activity;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_sign_success, null, false);
        // missingId is set before each lookup, so if a view is absent, the exception below names
        // the first one not found. The lookup order is close button, subtitle, title, then
        // recycler view.
        int missingId = R.id.close_dialog_btn;
        ImageView closeButton = (ImageView) ViewLookup.findChildViewById(view, R.id.close_dialog_btn);
        if (closeButton != null) {
            missingId = R.id.dialog_sub_title_tv;
            TextView subTitleView = (TextView) ViewLookup.findChildViewById(view, R.id.dialog_sub_title_tv);
            if (subTitleView != null) {
                missingId = R.id.dialog_title_tv;
                TextView titleView = (TextView) ViewLookup.findChildViewById(view, R.id.dialog_title_tv);
                if (titleView != null) {
                    missingId = R.id.sign_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, R.id.sign_recycler_view);
                    if (recyclerView != null) {
                        // Each call overwrites signBinding, so it refers to the most recently
                        // shown dialog.
                        signBinding = new DialogViewHolder((LinearLayout) view, closeButton, subTitleView, titleView, recyclerView, 9);

                        RecyclerListBinder signBindingAdapter = new RecyclerListBinder(recyclerView, activity, this);

                        ArrayList itemProviders = new ArrayList<>();
                        ArrayList dayHelperFactoryList = new ArrayList<>();
                        MissionItemProvider titleItemProvider4 = new MissionItemProvider(userDaySignMission, 0);
                        DaySignItemProvider daySign2Helper = new DaySignItemProvider(2);

                        // Providers join the binder's list in insertion order. Helpers are keyed 0
                        // and 1 by their list position in the loop below.
                        itemProviders.add(titleItemProvider4);
                        dayHelperFactoryList.add(daySign2Helper);

                        MissionItemProvider daySign2ItemProvider = new MissionItemProvider(userDaySignMission, 1);
                        DaySignItemProvider daySign3Helper = new DaySignItemProvider(3);

                        itemProviders.add(daySign2ItemProvider);
                        dayHelperFactoryList.add(daySign3Helper);

                        signBindingAdapter.providers.addAll(itemProviders);
                        int index = 0;
                        for (Object helper : dayHelperFactoryList) {
                            int next = index + 1;
                            // index starts at 0 and only grows by one, so it can become negative
                            // only after int overflow, which throwIndexOverflow reports.
                            if (index < 0) {
                                IndexChecks.throwIndexOverflow();
                                throw null;
                            }
                            Integer key = index;
                            signBindingAdapter.helpers.put(key, (ItemHelper) helper);
                            index = next;
                        }

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
                        // SpanSizer receives the mission data and the same column count, 4, that
                        // the grid uses.
                        gridLayoutManager.setSpanSizeLookup(new SpanSizer(userDaySignMission, 4));
                        signBindingAdapter.setupRecycler(gridLayoutManager, new DividerDecorationFactory(0));

                        LinearLayout root = (LinearLayout) signBinding.root;
                        DialogViewHolder dialogCallback = new DialogViewHolder(this, userGift, signBindingAdapter, userDaySignMission, 19);
                        // onViewCreated gets the root before the dialog exists.
                        // afterViewAndDialogCreate runs after create() and before show().
                        dialogCallback.onViewCreated(root);
                        Dialog signSuccessDialog = new AlertDialogBuilder(activity, R.style.TransparentAppCompatDialog)
                               .setView(root)
                               .setCancelable(false)
                               .create();
                        dialogCallback.afterViewAndDialogCreate(root, signSuccessDialog);
                        signSuccessDialog.show();
                        return;
                    }
                }
            }
        }
        // The id is turned into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String format(Object b) {
        // b must be a UserSignDay; any other type fails the cast.
        return String.valueOf(((UserSignDay)b).getDayIndex());
    }

    public SignSuccessDialogPresenter(PeopleSpreadDashboardActivity activity, GiftCallback giftConfirmListener) {
        this.activity = activity;
    }


    @Override
    public final void onDaySignChanged(Object b) {
        return;
    }
}
