/*
 * Binds the inflated activity_diy_new_role layout to typed view references. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all of them are found. The first missing view stops
 * the lookups, and its resource name goes into the thrown NullPointerException. The root itself is
 * kept twice: once in the private value that getRoot returns, and once in the public rootView
 * field.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.widget.viewpager.StaticViewPager;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiyNewRoleBinding {
    /**
     * Returned by getRoot. bind fills this field and the public rootView field from the same root
     * view, so both refer to one object.
     */
    private final @NonNull RelativeLayout rootView_;
    public final @NonNull ImageView backBtn;
    public final @NonNull LinearLayout diyBodyLy;
    public final @NonNull RecyclerView diyBodyPartCategoryRv;
    public final @NonNull StaticViewPager diyBodyPartViewPager2;
    public final @NonNull ImageView diyPreviewIv;
    public final @NonNull ImageView diyPropIv;
    public final @NonNull TextView diyRoleTitleTv;
    public final @NonNull ImageView nextBtn;
    public final @NonNull Pieces3DSurfaceView pieces3dSurface;
    public final @NonNull RelativeLayout rootView;
    public final @NonNull View statusBarPlaceHolder;
    public final @NonNull FrameLayout titleBar;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded. Several
     * arguments share a type, so a swapped order would still compile.
     */
    private ActivityDiyNewRoleBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView backBtn,
            @NonNull LinearLayout diyBodyLy, @NonNull RecyclerView diyBodyPartCategoryRv,
            @NonNull StaticViewPager diyBodyPartViewPager2, @NonNull ImageView diyPreviewIv,
            @NonNull ImageView diyPropIv, @NonNull TextView diyRoleTitleTv, @NonNull ImageView nextBtn,
            @NonNull Pieces3DSurfaceView pieces3dSurface, @NonNull RelativeLayout rootView,
            @NonNull View statusBarPlaceHolder, @NonNull FrameLayout titleBar) {
        this.rootView_ = rootView_;
        this.backBtn = backBtn;
        this.diyBodyLy = diyBodyLy;
        this.diyBodyPartCategoryRv = diyBodyPartCategoryRv;
        this.diyBodyPartViewPager2 = diyBodyPartViewPager2;
        this.diyPreviewIv = diyPreviewIv;
        this.diyPropIv = diyPropIv;
        this.diyRoleTitleTv = diyRoleTitleTv;
        this.nextBtn = nextBtn;
        this.pieces3dSurface = pieces3dSurface;
        this.rootView = rootView;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
    }

    /**
     * Returns the root view given to bind, whether or not inflate attached it to a parent.
     */
    public @NonNull RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    public static @NonNull ActivityDiyNewRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityDiyNewRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params
        // while the add is deferred. parent must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_diy_new_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a lookup failure throws with the root already attached
        // to the parent.
        return bind(root);
    }

    public static @NonNull ActivityDiyNewRoleBinding bind(@NonNull View rootView) {
        // viewId holds the last looked-up id so the failure below names the missing view.
        int viewId;
        // Each step looks up one id among the descendants of rootView and descends only if that
        // view was found. Once one view is missing, no later id is looked up.
        viewId = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (backBtn != null) {
            viewId = R.id.diy_body_ly;
            LinearLayout diyBodyLy = ViewBindings.findChildViewById(rootView, viewId);
            if (diyBodyLy != null) {
                viewId = R.id.diy_body_part_category_rv;
                RecyclerView diyBodyPartCategoryRv = ViewBindings.findChildViewById(rootView, viewId);
                if (diyBodyPartCategoryRv != null) {
                    viewId = R.id.diy_body_part_view_pager2;
                    StaticViewPager diyBodyPartViewPager2 = ViewBindings.findChildViewById(rootView, viewId);
                    if (diyBodyPartViewPager2 != null) {
                        viewId = R.id.diy_preview_iv;
                        ImageView diyPreviewIv = ViewBindings.findChildViewById(rootView, viewId);
                        if (diyPreviewIv != null) {
                            viewId = R.id.diy_prop_iv;
                            ImageView diyPropIv = ViewBindings.findChildViewById(rootView, viewId);
                            if (diyPropIv != null) {
                                viewId = R.id.diy_role_title_tv;
                                TextView diyRoleTitleTv = ViewBindings.findChildViewById(rootView, viewId);
                                if (diyRoleTitleTv != null) {
                                    viewId = R.id.next_btn;
                                    ImageView nextBtn = ViewBindings.findChildViewById(rootView, viewId);
                                    if (nextBtn != null) {
                                        viewId = R.id.pieces3dSurface;
                                        Pieces3DSurfaceView pieces3dSurface = ViewBindings.findChildViewById(rootView, viewId);
                                        if (pieces3dSurface != null) {
                                            // The root must be a RelativeLayout, or this cast
                                            // throws ClassCastException. The cast runs only after
                                            // every earlier view has been found.
                                            RelativeLayout rootView_ = (RelativeLayout) rootView;
                                            viewId = R.id.status_bar_place_holder;
                                            View statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, viewId);
                                            if (statusBarPlaceHolder != null) {
                                                viewId = R.id.title_bar;
                                                FrameLayout titleBar = ViewBindings.findChildViewById(rootView, viewId);
                                                if (titleBar != null) {
                                                    // The cast root is passed twice, filling both
                                                    // rootView_ and rootView.
                                                    return new ActivityDiyNewRoleBinding((RelativeLayout) rootView, backBtn, diyBodyLy,
                                                            diyBodyPartCategoryRv, diyBodyPartViewPager2, diyPreviewIv, diyPropIv,
                                                            diyRoleTitleTv, nextBtn, pieces3dSurface, rootView_, statusBarPlaceHolder,
                                                            titleBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if back_btn is found but diy_body_ly
        // is not, viewId still holds R.id.diy_body_ly, and getResourceName reports that view's
        // full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
