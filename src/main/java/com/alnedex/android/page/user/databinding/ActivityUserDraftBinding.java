/*
 * Locates the views of the activity_user_draft layout once and keeps them as typed fields, so
 * callers can reach each view without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up six ids under that root, wraps the included empty
 * layout in its own EmptyLayoutBinding, and only then calls the private constructor. A binding
 * object therefore exists only when every required view was found; it sets no text, adapters or
 * listeners.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityUserDraftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView actionBar;

    @NonNull
    public final ImageView backBtn;

    /**
     * Holds a nested binding rather than a View, because bind wraps the included layout with
     * EmptyLayoutBinding.bind; its children are reached through this object.
     */
    @NonNull
    public final EmptyLayoutBinding draftEmptyView;

    @NonNull
    public final RecyclerView draftRv;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final TextView titleTv;

    private ActivityUserDraftBinding(@NonNull RelativeLayout rootView, @NonNull CardView actionBar,
            @NonNull ImageView backBtn, @NonNull EmptyLayoutBinding draftEmptyView,
            @NonNull RecyclerView draftRv, @NonNull View statusBarPlaceHolder,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.backBtn = backBtn;
        this.draftEmptyView = draftEmptyView;
        this.draftRv = draftRv;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is narrower than the View that ViewBinding declares, so callers get the
        // RelativeLayout without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityUserDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserDraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent but attach false, so it can build layout params from the
        // parent without adding the view; the add is done below. attachToParent true therefore
        // needs a non-null parent, or addView is called on null.
        View root = inflater.inflate(R.layout.activity_user_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserDraftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_bar;
            CardView actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.draft_empty_view;
            View draftEmptyView = rootView.findViewById(id);
            if (draftEmptyView == null) {
                break missingId;
            }
            EmptyLayoutBinding binding_draftEmptyView = EmptyLayoutBinding.bind(draftEmptyView);

            id = R.id.draft_rv;
            RecyclerView draftRv = rootView.findViewById(id);
            if (draftRv == null) {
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

            // The cast needs the layout's root element to be a RelativeLayout. A view found under
            // one of the ids but of a different class fails with ClassCastException at its
            // assignment above, not with the missing-view message.
            return new ActivityUserDraftBinding((RelativeLayout) rootView, actionBar, backBtn,
                    binding_draftEmptyView, draftRv, statusBarPlaceHolder, titleTv);
        }
        // Lookups run in field-name order, so if back_btn and title_tv are both absent, id still
        // holds R.id.back_btn and only that name, of the form package:id/back_btn, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
