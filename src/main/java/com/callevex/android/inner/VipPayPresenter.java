/*
 * Drives the payment-mode part of a VIP detail screen through its view binding. onItemSelected
 * clears the confirm button's selected look, sends spread modes to a separate list page, and shows
 * the mode's price and discount banner. selectPayMode marks the confirm button selected, reports
 * the choice and selects the mode in the list. Both format the price the same way, by trimming
 * trailing zeros and a trailing point.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.android.direct.service.bean.VipDicountBean;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.page.user.ui.view.GradientTextView;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.callevex.android.library.report.ReportAgent;

public final class VipPayPresenter implements RecordViewApi {
    public static final VipPayPresenterCompanion Companion = new VipPayPresenterCompanion();
    public final VipDetailActivity activity;
    public final ActivityVipDetailBinding binding;
    public final DialogViewHolder payModeController;
    public final DialogInfo paymentActions;
    public String source;
    public UserPayMode selectedMode;
    public UserPayMode lastMode;
    public final TypedHolder requestThrottle;
    public final MultiAdapter statusHandler;

    public VipPayPresenter(VipDetailActivity vipDetailActivity, String source, ActivityVipDetailBinding activityVipDetailBinding) {
        // Only source and binding are null-checked; the activity goes unchecked to the helpers
        // built below.
        Intrinsics.checkNotNullParameter(source, "biz");
        Intrinsics.checkNotNullParameter(activityVipDetailBinding, "activityVipDetailBinding");
        this.activity = vipDetailActivity;
        this.binding = activityVipDetailBinding;
        // The pay-mode list controller is given this presenter, which implements the RecordViewApi
        // callback onItemSelected.
        this.payModeController = new DialogViewHolder(this.activity, activityVipDetailBinding.payModeList, this);
        // The two VipPayCallback instances differ only by index, 0 and 1, and both are bound to
        // this presenter.
        this.paymentActions = new DialogInfo(this.activity, activityVipDetailBinding, new VipPayCallback(this, 0), new VipPayCallback(this, 1));
        this.source = source;
        this.requestThrottle = new TypedHolder(15, false);
        this.statusHandler = new MultiAdapter(this);
    }

    @Override
    public final void onItemSelected(Object obj) {
        UserPayMode userPayMode = (UserPayMode) obj;
        // A null mode fails here, before any view changes.
        Intrinsics.checkNotNullParameter(userPayMode, "b");
        ActivityVipDetailBinding binding = this.binding;
        View view = binding.actBanner;
        ((RelativeLayout) binding.payConfirm.container).setSelected(false);
        PayConfirmBinding payConfirmBinding = binding.payConfirm;
        ((GradientTextView) payConfirmBinding.primaryLabel).setSwitchFlag(Boolean.FALSE);
        ((GradientTextView) payConfirmBinding.secondaryLabel).setSwitchFlag(Boolean.FALSE);
        // Spread modes also report the click and open the spread list page; the price below is
        // still updated for them.
        if (PayModesCompanion.isSpreadMode(userPayMode)) {
            ReportAgent.CLICK_PINKA_ENTRANCE();
            RouterCompanion.instance.navigate(this.activity, "/user/people/spread/list");
        }
        TextView priceText = binding.priceText;
        String price = userPayMode.getPrice();
        // Drop trailing zeros, then a trailing decimal point.
        int index = price.indexOf('.') < 0 ? -1 : StringExtensions.lastIndex(price);
        String trimmed;
        String withoutZeros;
        while (true) {
            trimmed = "";
            if (-1 >= index) {
                withoutZeros = price;
                break;
            }
            if (price.charAt(index) != '0') {
                withoutZeros = SubstringHelper.takeUpTo(price, index, 1, 0, "substring(...)");
                break;
            }
            index--;
        }
        // Strips trailing points from the end, so "30." becomes "30". If every remaining character
        // is a point, trimmed stays empty; ".00" therefore shows only the currency sign.
        for (int i = StringExtensions.lastIndex(withoutZeros); -1 < i; i--) {
            if (withoutZeros.charAt(i) != '.') {
                trimmed = SubstringHelper.takeUpTo(withoutZeros, i, 1, 0, "substring(...)");
                break;
            }
        }
        // The "¥" sign is always prefixed, even to an empty result.
        priceText.setText("¥".concat(trimmed));
        // With no discount, the banner is hidden (8 is GONE).
        if (userPayMode.getAct() == null) {
            view.setVisibility(8);
            return;
        }
        VipDicountBean act = userPayMode.getAct();
        if (act == null) {
            return;
        }
        String act_title = act.getAct_title();
        // The banner shows (0 is VISIBLE) with title and sub price only when the title is
        // non-empty; a null or empty title hides it.
        if (act_title != null && act_title.length() != 0) {
            view.setVisibility(0);
            binding.actTitleText.setText(act.getAct_title());
            binding.actSubPriceText.setText(act.getSub_price());
            return;
        }
        view.setVisibility(8);
    }

    public final void selectPayMode(UserPayMode userPayMode) {
        ActivityVipDetailBinding binding = this.binding;
        View view = binding.actBanner;
        ((RelativeLayout) binding.payConfirm.container).setSelected(true);
        // Reports the mode id cast to int.
        ReportAgent.CLICK_USER_CHOOSE_PAY_MODE(AppContextProvider.getContext(), (int) userPayMode.getId());
        DialogViewHolder dialogViewHolder = this.payModeController;
        dialogViewHolder.getClass();
        // Spread modes are not selected in the list. Unlike onItemSelected, this method neither
        // navigates nor changes the label flags.
        if (!PayModesCompanion.isSpreadMode(userPayMode)) {
            ((PayModeSelector) dialogViewHolder.selector).select(userPayMode);
        }
        TextView priceText = binding.priceText;
        String price = userPayMode.getPrice();
        // Drop trailing zeros, then a trailing decimal point.
        int index = price.indexOf('.') < 0 ? -1 : StringExtensions.lastIndex(price);
        String trimmed;
        String withoutZeros;
        while (true) {
            trimmed = "";
            if (-1 >= index) {
                withoutZeros = price;
                break;
            }
            if (price.charAt(index) != '0') {
                withoutZeros = SubstringHelper.takeUpTo(price, index, 1, 0, "substring(...)");
                break;
            }
            index--;
        }
        for (int i = StringExtensions.lastIndex(withoutZeros); -1 < i; i--) {
            if (withoutZeros.charAt(i) != '.') {
                trimmed = SubstringHelper.takeUpTo(withoutZeros, i, 1, 0, "substring(...)");
                break;
            }
        }
        priceText.setText("¥".concat(trimmed));
        // When the mode has no discount, the banner keeps its current visibility instead of being
        // hidden.
        VipDicountBean act = userPayMode.getAct();
        if (act == null) {
            return;
        }
        String act_title = act.getAct_title();
        if (act_title != null && act_title.length() != 0) {
            view.setVisibility(0);
            binding.actTitleText.setText(act.getAct_title());
            binding.actSubPriceText.setText(act.getSub_price());
            return;
        }
        view.setVisibility(8);
    }
}
