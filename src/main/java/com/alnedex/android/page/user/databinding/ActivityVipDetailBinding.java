/*
 * Locates the views of the activity_vip_detail layout and keeps them as typed fields, so callers
 * can read or update them directly. inflate builds the tree from that layout and passes its root
 * to bind. bind searches for thirteen ids in field-name order and stops at the first one absent.
 * Unlike the layouts with an included empty view, every field here is a direct View reference. No
 * values, adapters or listeners are set on any of them, so all content comes from the calling
 * code.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVipDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is exposed only through getRoot, while the other views are
     * public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alipayTv;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout buyItNowLayout;

    @NonNull
    public final TextView continuousRenewalTip;

    /**
     * Typed as TextView, so the view under more_btn must be a TextView or subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView moreBtn;

    /**
     * Only located here; no adapter or layout manager is attached by this class, so a caller must
     * set both before any items appear.
     */
    @NonNull
    public final RecyclerView payModeRecyclerView;

    @NonNull
    public final TextView renewalTv;

    @NonNull
    public final View statusBarPlaceHolder;

    /**
     * CircleImageView comes from the de.hdodenhof library; the layout must use that class or a
     * subclass for user_head_icon_iv.
     */
    @NonNull
    public final CircleImageView userHeadIconIv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ImageView userSexIconIv;

    @NonNull
    public final ImageView userVipSignIconIv;

    @NonNull
    public final TextView vipInfoTextView;

    /**
     * Private, so bind is the only way to create an instance, and each argument has already passed
     * its null check there.
     */
    private ActivityVipDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView alipayTv,
            @NonNull ImageView backBtn, @NonNull LinearLayout buyItNowLayout,
            @NonNull TextView continuousRenewalTip, @NonNull TextView moreBtn,
            @NonNull RecyclerView payModeRecyclerView, @NonNull TextView renewalTv,
            @NonNull View statusBarPlaceHolder, @NonNull CircleImageView userHeadIconIv,
            @NonNull TextView userNameTv, @NonNull ImageView userSexIconIv,
            @NonNull ImageView userVipSignIconIv, @NonNull TextView vipInfoTextView) {
        this.rootView = rootView;
        this.alipayTv = alipayTv;
        this.backBtn = backBtn;
        this.buyItNowLayout = buyItNowLayout;
        this.continuousRenewalTip = continuousRenewalTip;
        this.moreBtn = moreBtn;
        this.payModeRecyclerView = payModeRecyclerView;
        this.renewalTv = renewalTv;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.userHeadIconIv = userHeadIconIv;
        this.userNameTv = userNameTv;
        this.userSexIconIv = userSexIconIv;
        this.userVipSignIconIv = userVipSignIconIv;
        this.vipInfoTextView = vipInfoTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrower than ViewBinding's View, so callers get the LinearLayout
        // without casting.
        return rootView;
    }

    @NonNull
    public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params until a
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the single add happens below when attachToParent is true,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_vip_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break carries the id of the view that
        // was not found.
        missingId: {
            id = R.id.alipay_tv;
            TextView alipayTv = rootView.findViewById(id);
            if (alipayTv == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.buy_it_now_layout;
            LinearLayout buyItNowLayout = rootView.findViewById(id);
            if (buyItNowLayout == null) {
                break missingId;
            }

            id = R.id.continuous_renewal_tip;
            TextView continuousRenewalTip = rootView.findViewById(id);
            if (continuousRenewalTip == null) {
                break missingId;
            }

            id = R.id.more_btn;
            TextView moreBtn = rootView.findViewById(id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.pay_mode_recycler_view;
            RecyclerView payModeRecyclerView = rootView.findViewById(id);
            if (payModeRecyclerView == null) {
                break missingId;
            }

            id = R.id.renewal_tv;
            TextView renewalTv = rootView.findViewById(id);
            if (renewalTv == null) {
                break missingId;
            }

            id = R.id.status_bar_place_holder;
            View statusBarPlaceHolder = rootView.findViewById(id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.user_head_icon_iv;
            CircleImageView userHeadIconIv = rootView.findViewById(id);
            if (userHeadIconIv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.user_sex_icon_iv;
            ImageView userSexIconIv = rootView.findViewById(id);
            if (userSexIconIv == null) {
                break missingId;
            }

            id = R.id.user_vip_sign_icon_iv;
            ImageView userVipSignIconIv = rootView.findViewById(id);
            if (userVipSignIconIv == null) {
                break missingId;
            }

            id = R.id.vip_info_text_view;
            TextView vipInfoTextView = rootView.findViewById(id);
            if (vipInfoTextView == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups; a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            return new ActivityVipDetailBinding((LinearLayout) rootView, alipayTv, backBtn,
                    buyItNowLayout, continuousRenewalTip, moreBtn, payModeRecyclerView, renewalTv,
                    statusBarPlaceHolder, userHeadIconIv, userNameTv, userSexIconIv,
                    userVipSignIconIv, vipInfoTextView);
        }
        // Example: if user_sex_icon_iv is absent but every earlier id exists, id still holds
        // R.id.user_sex_icon_iv, so the message names package:id/user_sex_icon_iv and no later id
        // is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
