/*
 * Locates the views of the activity_user_skin layout and keeps them as typed fields. The layout
 * holds a tab layout, a pager, a SwipeRefreshLayout, an included empty layout and a hint layout.
 * inflate creates the tree and passes its root to bind. bind checks ten ids in field-name order,
 * wraps the empty_view include in an EmptyLayoutBinding, and calls the private constructor only
 * after every check passes. The class only finds views; showing or hiding them, and filling the
 * pager, is left to callers.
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
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.NoScrollPager;
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout;
import com.alnedex.android.page.user.R;

public final class ActivityUserSkinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView actionBar;

    @NonNull
    public final ImageView addUserAction;

    @NonNull
    public final ImageView backBtn;

    /**
     * Declared with SpecViewTabLayout and NoScrollPager from the basics widget package. The views
     * under content_tab_layout and content_viewpager must be those classes or subclasses, or the
     * assignments in bind throw ClassCastException.
     */
    @NonNull
    public final SpecViewTabLayout contentTabLayout;

    @NonNull
    public final NoScrollPager contentViewpager;

    /**
     * Binding of the included layout rather than its root View; the included root is found under
     * the empty_view id in this tree and then wrapped.
     */
    @NonNull
    public final EmptyLayoutBinding emptyView;

    @NonNull
    public final LinearLayout netExceptionHint;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleTv;

    private ActivityUserSkinBinding(@NonNull LinearLayout rootView, @NonNull CardView actionBar,
            @NonNull ImageView addUserAction, @NonNull ImageView backBtn,
            @NonNull SpecViewTabLayout contentTabLayout, @NonNull NoScrollPager contentViewpager,
            @NonNull EmptyLayoutBinding emptyView, @NonNull LinearLayout netExceptionHint,
            @NonNull View statusBarPlaceHolder, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.addUserAction = addUserAction;
        this.backBtn = backBtn;
        this.contentTabLayout = contentTabLayout;
        this.contentViewpager = contentViewpager;
        this.emptyView = emptyView;
        this.netExceptionHint = netExceptionHint;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast, the same view the inflate overloads produced.
        return rootView;
    }

    @NonNull
    public static ActivityUserSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the returned root has no layout params from a parent
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the view is added exactly once, by addView below.
        // attachToParent true with a null parent calls addView on null.
        View root = inflater.inflate(R.layout.activity_user_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSkinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_bar;
            CardView actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.add_user_action;
            ImageView addUserAction = rootView.findViewById(id);
            if (addUserAction == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.content_tab_layout;
            SpecViewTabLayout contentTabLayout = rootView.findViewById(id);
            if (contentTabLayout == null) {
                break missingId;
            }

            id = R.id.content_viewpager;
            NoScrollPager contentViewpager = rootView.findViewById(id);
            if (contentViewpager == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // Looked up as a plain View, because only EmptyLayoutBinding.bind below uses it; if it
            // is absent, the break happens first, so that call never receives null.
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyLayoutBinding binding_emptyView = EmptyLayoutBinding.bind(emptyView);

            id = R.id.net_exception_hint;
            LinearLayout netExceptionHint = rootView.findViewById(id);
            if (netExceptionHint == null) {
                break missingId;
            }

            id = R.id.status_bar_place_holder;
            View statusBarPlaceHolder = rootView.findViewById(id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // All ten lookups have succeeded by this point. A root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view exception.
            return new ActivityUserSkinBinding((LinearLayout) rootView, actionBar, addUserAction,
                    backBtn, contentTabLayout, contentViewpager, binding_emptyView,
                    netExceptionHint, statusBarPlaceHolder, swipeRefreshLayout, titleTv);
        }
        // Only the first failure is reported: with content_viewpager and swipe_refresh_layout both
        // absent, content_viewpager is checked earlier, so the message names only that id, as
        // package:id/content_viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
