/*
 * Binds the views of the layout_ai3d_buy layout, whose root is a LinearLayout, to typed final
 * fields so callers can reach each child without repeated lookups. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent if asked, and then hand the root to bind.
 * bind looks up each required child id in a fixed order and casts it to its declared type. It then
 * either builds the binding through the private constructor or throws a NullPointerException that
 * names the first id it could not find. The class keeps no state beyond these view references,
 * which never change once set.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * The only constructor call is in bind, and bind null-checks every child first, so each field
 * holds a non-null view once an instance exists.
 */
public final class LayoutAi3dBuyBinding {

    /**
     * Kept private and exposed only through getRoot; it is the same object that bind received and
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout actionBar;

    @NonNull
    public final RecyclerView ai3dButRecycleView;

    @NonNull
    public final TextView ai3dBuyBtn;

    @NonNull
    public final TextView ai3dBuyDiscountTv;

    @NonNull
    public final TextView ai3dBuyTotalPriceTv;

    @NonNull
    public final TextView ai3dBuyVipDesc;

    /**
     * Declared as a plain View rather than a subclass, so bind applies no cast here and accepts
     * any view type with this id; the same holds for statusBarPlaceHolder.
     */
    @NonNull
    public final View ai3dBuyVipIconIv;

    @NonNull
    public final ImageView ai3dBuyVipSelect;

    @NonNull
    public final TextView ai3dMoreRightTv;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView goIcon;

    @NonNull
    public final TextView isVipDescTv;

    @NonNull
    public final TextView isVipDiscountTv;

    @NonNull
    public final TextView openVipDescTv;

    @NonNull
    public final ImageView payAgreementCheckImageView;

    @NonNull
    public final LinearLayout payAgreementLayout;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView vipAgreementViewBtn;

    @NonNull
    public final ImageView vipTypeIconIv;

    @NonNull
    public final RelativeLayout vipTypeLy;

    @NonNull
    public final TextView vipTypeNameTv;

    @NonNull
    public final TextView vipTypePriceTv;

    /**
     * Only stores references, because all lookup and null checking happens in bind before this
     * runs; the parameter order must match the argument order in bind's return statement.
     */
    private LayoutAi3dBuyBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout actionBar, @NonNull RecyclerView ai3dButRecycleView,
            @NonNull TextView ai3dBuyBtn, @NonNull TextView ai3dBuyDiscountTv,
            @NonNull TextView ai3dBuyTotalPriceTv, @NonNull TextView ai3dBuyVipDesc,
            @NonNull View ai3dBuyVipIconIv, @NonNull ImageView ai3dBuyVipSelect,
            @NonNull TextView ai3dMoreRightTv, @NonNull ImageView backBtn, @NonNull ImageView goIcon,
            @NonNull TextView isVipDescTv, @NonNull TextView isVipDiscountTv,
            @NonNull TextView openVipDescTv, @NonNull ImageView payAgreementCheckImageView,
            @NonNull LinearLayout payAgreementLayout, @NonNull View statusBarPlaceHolder,
            @NonNull TextView titleTv, @NonNull TextView vipAgreementViewBtn,
            @NonNull ImageView vipTypeIconIv, @NonNull RelativeLayout vipTypeLy,
            @NonNull TextView vipTypeNameTv, @NonNull TextView vipTypePriceTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.ai3dButRecycleView = ai3dButRecycleView;
        this.ai3dBuyBtn = ai3dBuyBtn;
        this.ai3dBuyDiscountTv = ai3dBuyDiscountTv;
        this.ai3dBuyTotalPriceTv = ai3dBuyTotalPriceTv;
        this.ai3dBuyVipDesc = ai3dBuyVipDesc;
        this.ai3dBuyVipIconIv = ai3dBuyVipIconIv;
        this.ai3dBuyVipSelect = ai3dBuyVipSelect;
        this.ai3dMoreRightTv = ai3dMoreRightTv;
        this.backBtn = backBtn;
        this.goIcon = goIcon;
        this.isVipDescTv = isVipDescTv;
        this.isVipDiscountTv = isVipDiscountTv;
        this.openVipDescTv = openVipDescTv;
        this.payAgreementCheckImageView = payAgreementCheckImageView;
        this.payAgreementLayout = payAgreementLayout;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleTv = titleTv;
        this.vipAgreementViewBtn = vipAgreementViewBtn;
        this.vipTypeIconIv = vipTypeIconIv;
        this.vipTypeLy = vipTypeLy;
        this.vipTypeNameTv = vipTypeNameTv;
        this.vipTypePriceTv = vipTypePriceTv;
    }

    /**
     * Returns the root LinearLayout that bind was given, not any of the child views.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is returned detached and the caller must add it to a
     * hierarchy.
     */
    @NonNull
    public static LayoutAi3dBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAi3dBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can derive layout params for the root from it,
        // but attachToRoot is false so the add happens below, under the caller's flag.
        View root = inflater.inflate(R.layout.layout_ai3d_buy, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so if a child is missing the exception is thrown while
        // the root is already in the parent.
        return bind(root);
    }

    /**
     * Fails fast: the lookups run in the order below and stop at the first null. rootView must
     * itself be a LinearLayout because the final step casts it, and each child found must have its
     * declared type, or the cast throws ClassCastException.
     */
    @NonNull
    public static LayoutAi3dBuyBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it still names the view that
        // was not found, and the error message uses it.
        int viewId;
        // A labeled block used as a jump target: each break skips the return at the end of the
        // block and falls through to the throw after it.
        missingId: {
        viewId = R.id.action_bar;
        RelativeLayout actionBar = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        // Example: if action_bar is absent, the method breaks here with viewId set to
        // R.id.action_bar, and none of the later ids are looked up.
        if (actionBar == null) { break missingId; }

        viewId = R.id.ai3d_but_recycle_view;
        RecyclerView ai3dButRecycleView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dButRecycleView == null) { break missingId; }

        viewId = R.id.ai3d_buy_btn;
        TextView ai3dBuyBtn = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyBtn == null) { break missingId; }

        viewId = R.id.ai3d_buy_discount_tv;
        TextView ai3dBuyDiscountTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyDiscountTv == null) { break missingId; }

        viewId = R.id.ai3d_buy_total_price_tv;
        TextView ai3dBuyTotalPriceTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyTotalPriceTv == null) { break missingId; }

        viewId = R.id.ai3d_buy_vip_desc;
        TextView ai3dBuyVipDesc = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyVipDesc == null) { break missingId; }

        viewId = R.id.ai3d_buy_vip_icon_iv;
        View ai3dBuyVipIconIv = ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyVipIconIv == null) { break missingId; }

        viewId = R.id.ai3d_buy_vip_select;
        ImageView ai3dBuyVipSelect = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuyVipSelect == null) { break missingId; }

        viewId = R.id.ai3d_more_right_tv;
        TextView ai3dMoreRightTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dMoreRightTv == null) { break missingId; }

        viewId = R.id.back_btn;
        ImageView backBtn = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (backBtn == null) { break missingId; }

        viewId = R.id.go_icon;
        ImageView goIcon = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (goIcon == null) { break missingId; }

        viewId = R.id.is_vip_desc_tv;
        TextView isVipDescTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (isVipDescTv == null) { break missingId; }

        viewId = R.id.is_vip_discount_tv;
        TextView isVipDiscountTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (isVipDiscountTv == null) { break missingId; }

        viewId = R.id.open_vip_desc_tv;
        TextView openVipDescTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (openVipDescTv == null) { break missingId; }

        viewId = R.id.pay_agreement_check_image_view;
        ImageView payAgreementCheckImageView = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (payAgreementCheckImageView == null) { break missingId; }

        viewId = R.id.pay_agreement_layout;
        LinearLayout payAgreementLayout = (LinearLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (payAgreementLayout == null) { break missingId; }

        viewId = R.id.status_bar_place_holder;
        View statusBarPlaceHolder = ResourceUtils.findViewInGroup(rootView, viewId);
        if (statusBarPlaceHolder == null) { break missingId; }

        viewId = R.id.title_tv;
        TextView titleTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (titleTv == null) { break missingId; }

        viewId = R.id.vip_agreement_view_btn;
        TextView vipAgreementViewBtn = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (vipAgreementViewBtn == null) { break missingId; }

        viewId = R.id.vip_type_icon_iv;
        ImageView vipTypeIconIv = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (vipTypeIconIv == null) { break missingId; }

        viewId = R.id.vip_type_ly;
        RelativeLayout vipTypeLy = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (vipTypeLy == null) { break missingId; }

        // The resource id has a double underscore, which the field name drops, so a search for the
        // field's name will not find this id.
        viewId = R.id.vip_type__name_tv;
        TextView vipTypeNameTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (vipTypeNameTv == null) { break missingId; }

        viewId = R.id.vip_type_price_tv;
        TextView vipTypePriceTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (vipTypePriceTv == null) { break missingId; }

        // Reached only when all twenty-three lookups returned non-null; the root itself is cast to
        // LinearLayout here rather than looked up.
        return new LayoutAi3dBuyBinding((LinearLayout) rootView, actionBar, ai3dButRecycleView,
                ai3dBuyBtn, ai3dBuyDiscountTv, ai3dBuyTotalPriceTv, ai3dBuyVipDesc,
                ai3dBuyVipIconIv, ai3dBuyVipSelect, ai3dMoreRightTv, backBtn, goIcon, isVipDescTv,
                isVipDiscountTv, openVipDescTv, payAgreementCheckImageView, payAgreementLayout,
                statusBarPlaceHolder, titleTv, vipAgreementViewBtn, vipTypeIconIv, vipTypeLy,
                vipTypeNameTv, vipTypePriceTv);
        }
        // getResourceName turns the numeric id into its full resource name string, so the message
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(viewId);
        // The NullPointerException is unchecked, so callers need no try block; a missing view
        // surfaces at inflate or bind time, not on the first later use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
