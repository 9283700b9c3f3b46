/*
 * Locates the views of the activity_user_info layout and keeps them in typed fields. inflate
 * builds the tree from that layout and passes its root to bind. bind looks up twelve views by id
 * under the root, stopping at the first one absent, and reuses the root itself as containerView.
 * Only when every lookup succeeds does it call the private constructor, so each public field of a
 * returned binding refers to a view inside the tree that getRoot returns.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout actionBar;

    @NonNull
    public final ImageView backBtn;

    /**
     * Same object as rootView: bind assigns the cast root here instead of searching for a child,
     * so no id lookup backs this field.
     */
    @NonNull
    public final LinearLayout containerView;

    @NonNull
    public final LinearLayout motionCaptureLayout;

    @NonNull
    public final LinearLayout pushSettingLayout;

    @NonNull
    public final TextView pushStatusTv;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final TextView titleTv;

    /**
     * Typed with CircleImageView from the de.hdodenhof library, so the view under user_icon_iv
     * must be that class or a subclass; otherwise the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView userIconIv;

    @NonNull
    public final LinearLayout userIconLayout;

    @NonNull
    public final LinearLayout userLoginOut;

    @NonNull
    public final LinearLayout userNameLayout;

    @NonNull
    public final TextView userNameTv;

    /**
     * Private, so bind is the only way to build an instance, and each argument has passed its null
     * check there before it arrives.
     */
    private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionBar,
            @NonNull ImageView backBtn, @NonNull LinearLayout containerView,
            @NonNull LinearLayout motionCaptureLayout, @NonNull LinearLayout pushSettingLayout,
            @NonNull TextView pushStatusTv, @NonNull View statusBarPlaceHolder,
            @NonNull TextView titleTv, @NonNull CircleImageView userIconIv,
            @NonNull LinearLayout userIconLayout, @NonNull LinearLayout userLoginOut,
            @NonNull LinearLayout userNameLayout, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.backBtn = backBtn;
        this.containerView = containerView;
        this.motionCaptureLayout = motionCaptureLayout;
        this.pushSettingLayout = pushSettingLayout;
        this.pushStatusTv = pushStatusTv;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleTv = titleTv;
        this.userIconIv = userIconIv;
        this.userIconLayout = userIconLayout;
        this.userLoginOut = userLoginOut;
        this.userNameLayout = userNameLayout;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not turned into layout
        // params, since there is no parent to generate them from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here even when attachToParent is true, so the view is added exactly
        // once, by the addView call below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_bar;
            RelativeLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // No id is assigned and no lookup happens here, so containerView can never be the view
            // named in the exception. The cast requires the layout root to be a LinearLayout;
            // otherwise it throws ClassCastException before the remaining lookups run.
            LinearLayout containerView = (LinearLayout) rootView;

            id = R.id.motion_capture_layout;
            LinearLayout motionCaptureLayout = rootView.findViewById(id);
            if (motionCaptureLayout == null) {
                break missingId;
            }

            id = R.id.push_setting_layout;
            LinearLayout pushSettingLayout = rootView.findViewById(id);
            if (pushSettingLayout == null) {
                break missingId;
            }

            id = R.id.push_status_tv;
            TextView pushStatusTv = rootView.findViewById(id);
            if (pushStatusTv == null) {
                break missingId;
            }

            id = R.id.status_bar_place_holder;
            View statusBarPlaceHolder = rootView.findViewById(id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.user_icon_iv;
            CircleImageView userIconIv = rootView.findViewById(id);
            if (userIconIv == null) {
                break missingId;
            }

            id = R.id.user_icon_layout;
            LinearLayout userIconLayout = rootView.findViewById(id);
            if (userIconLayout == null) {
                break missingId;
            }

            id = R.id.user_login_out;
            LinearLayout userLoginOut = rootView.findViewById(id);
            if (userLoginOut == null) {
                break missingId;
            }

            id = R.id.user_name_layout;
            LinearLayout userNameLayout = rootView.findViewById(id);
            if (userNameLayout == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            return new ActivityUserInfoBinding((LinearLayout) rootView, actionBar, backBtn,
                    containerView, motionCaptureLayout, pushSettingLayout, pushStatusTv,
                    statusBarPlaceHolder, titleTv, userIconIv, userIconLayout, userLoginOut,
                    userNameLayout, userNameTv);
        }
        // Example: if user_login_out is absent, id still holds R.id.user_login_out when the block
        // is left, so the message ends with a name of the form package:id/user_login_out.
        String missingId = rootView.getResources().getResourceName(id);
        // The constructor is never reached on this path, so callers get either a complete binding
        // or this exception, never a partial object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
