/*
 * Binds the activity_diy_role_start layout to typed references: an image, a RecyclerView, a text
 * view, a spacer view and a FrameLayout. inflate creates the view tree and passes its root to
 * bind. bind looks up each required child by id in order and builds the binding only when all five
 * are found. The first missing one ends the search and is named in a NullPointerException.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiyRoleStartBinding {
    public final @NonNull ImageView backBtn;
    public final @NonNull RecyclerView diyStartRv;
    public final @NonNull TextView diyStartTv;
    /**
     * Unlike the other fields, the root is private and reached only through getRoot.
     */
    private final @NonNull RelativeLayout rootView;
    public final @NonNull View statusBarPlaceHolder;
    public final @NonNull FrameLayout titleBar;

    private ActivityDiyRoleStartBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backBtn, @NonNull RecyclerView diyStartRv,
            @NonNull TextView diyStartTv,
            @NonNull View statusBarPlaceHolder,
            @NonNull FrameLayout titleBar) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.diyStartRv = diyStartRv;
        this.diyStartTv = diyStartTv;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
    }

    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityDiyRoleStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false lets a non-null parent supply layout params while the add
     * is deferred. parent must be non-null when attachToParent is true, or addView throws.
     */
    public static @NonNull ActivityDiyRoleStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_role_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityDiyRoleStartBinding bind(@NonNull View rootView) {
        // viewId holds the last looked-up id so the failure below names the missing view.
        int viewId;
        // Each step descends only when the previous view was found. Once one is missing, no later
        // id is looked up.
        viewId = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (backBtn != null) {
            viewId = R.id.diy_start_rv;
            RecyclerView diyStartRv = ViewBindings.findChildViewById(rootView, viewId);
            if (diyStartRv != null) {
                viewId = R.id.diy_start_tv;
                TextView diyStartTv = ViewBindings.findChildViewById(rootView, viewId);
                if (diyStartTv != null) {
                    viewId = R.id.status_bar_place_holder;
                    View statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, viewId);
                    if (statusBarPlaceHolder != null) {
                        viewId = R.id.title_bar;
                        FrameLayout titleBar = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleBar != null) {
                            // The root is cast to RelativeLayout only here, after all five lookups
                            // have succeeded. Any other root type throws ClassCastException.
                            return new ActivityDiyRoleStartBinding((RelativeLayout) rootView, backBtn,
                                    diyStartRv, diyStartTv, statusBarPlaceHolder, titleBar);
                        }
                    }
                }
            }
        }
        // For example, if back_btn and diy_start_rv are found but diy_start_tv is missing, viewId
        // holds R.id.diy_start_tv, and getResourceName yields that view's full package:id/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
