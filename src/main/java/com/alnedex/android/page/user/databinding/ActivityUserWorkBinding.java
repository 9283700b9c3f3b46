/*
 * Locates the views of the activity_user_work layout, including a RecyclerView, a
 * SwipeRefreshLayout and an included empty layout, and keeps them in typed fields. inflate builds
 * the tree and passes its root to bind. bind checks nine ids in field-name order and binds the
 * work_empty_view include through EmptyLayoutBinding between those checks. It calls the private
 * constructor only after all of them pass. Each field of a returned binding points into the tree
 * returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityUserWorkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionBar;

    /**
     * Typed as View, so only the presence of action_bar_bottom_line is checked; any view class
     * under that id satisfies bind.
     */
    @NonNull
    public final View actionBarBottomLine;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout netExceptionHint;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Nested binding of the included layout; callers reach its children here rather than searching
     * from the root again.
     */
    @NonNull
    public final EmptyLayoutBinding workEmptyView;

    @NonNull
    public final RecyclerView workRv;

    private ActivityUserWorkBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout actionBar, @NonNull View actionBarBottomLine,
            @NonNull ImageView backBtn, @NonNull LinearLayout netExceptionHint,
            @NonNull View statusBarPlaceHolder, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView titleTv, @NonNull EmptyLayoutBinding workEmptyView,
            @NonNull RecyclerView workRv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.actionBarBottomLine = actionBarBottomLine;
        this.backBtn = backBtn;
        this.netExceptionHint = netExceptionHint;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleTv = titleTv;
        this.workEmptyView = workEmptyView;
        this.workRv = workRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller decides later where the
        // returned root is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false during inflation, and the add happens below only when asked. This
        // keeps one addView call per view, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_user_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserWorkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_bar;
            RelativeLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.action_bar_bottom_line;
            View actionBarBottomLine = rootView.findViewById(id);
            if (actionBarBottomLine == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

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

            id = R.id.work_empty_view;
            View workEmptyView = rootView.findViewById(id);
            if (workEmptyView == null) {
                break missingId;
            }
            // The include is bound between lookups, so any exception from EmptyLayoutBinding.bind
            // surfaces before work_rv is checked.
            EmptyLayoutBinding binding_workEmptyView = EmptyLayoutBinding.bind(workEmptyView);

            id = R.id.work_rv;
            RecyclerView workRv = rootView.findViewById(id);
            if (workRv == null) {
                break missingId;
            }

            // The root cast comes last and needs a RelativeLayout root; a different class throws
            // ClassCastException, not the missing-view exception.
            return new ActivityUserWorkBinding((RelativeLayout) rootView, actionBar,
                    actionBarBottomLine, backBtn, netExceptionHint, statusBarPlaceHolder,
                    swipeRefreshLayout, titleTv, binding_workEmptyView, workRv);
        }
        // Example: with only work_rv absent, every earlier check passes, id ends as R.id.work_rv,
        // and the message names package:id/work_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
