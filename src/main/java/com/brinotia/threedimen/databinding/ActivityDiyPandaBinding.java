/*
 * Binds the inflated activity_diy_panda layout to typed view references, including a nested
 * binding for the view with id edit_layout. The inflate methods create the view tree and pass its
 * root to bind. bind resolves twenty required views by id in a fixed order and constructs the
 * binding only when every one is found. The first missing view ends the search, and its resource
 * name is put into a NullPointerException. The root is stored twice, in the private value that
 * getRoot returns and in the public rootView field. Callers reach the edit layout's own children
 * through the nested binding object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiyPandaBinding {
    /**
     * Returned by getRoot. bind fills this field and the public rootView field from the same root
     * view, so both point at one object.
     */
    private final @NonNull RelativeLayout rootView_;
    public final @NonNull ImageView backBtn;
    public final @NonNull FrameLayout diyActionFragmentContainer;
    public final @NonNull ConstraintLayout diyBodyCategoryLy;
    public final @NonNull FrameLayout diyBodyFragmentContainer;
    public final @NonNull ImageView diyBodyIv;
    public final @NonNull LinearLayout diyBodyLy;
    public final @NonNull TextView diyChangeActionTv;
    public final @NonNull ImageView diyHeadIv;
    public final @NonNull ImageView diyLegIv;
    public final @NonNull ImageView diyPreviewIv;
    public final @NonNull ImageView diyPropIv;
    public final @NonNull LinearLayout diyRoleNameLy;
    public final @NonNull TextView diyRoleNameTv;
    /**
     * Holds the nested binding built from the edit_layout view, not the view itself, so its
     * children are reached through this object.
     */
    public final @NonNull LayoutCommomEditBinding editLayout;
    public final @NonNull View emptyFlatBarZoneView;
    public final @NonNull TextView finishDoneTv;
    public final @NonNull LinearLayout flatBarParentContainer;
    public final @NonNull Pieces3DSurfaceView pieces3dSurface;
    public final @NonNull RelativeLayout rootView;
    public final @NonNull View statusBarPlaceHolder;
    public final @NonNull FrameLayout titleBar;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded. Many
     * neighbouring arguments share a type, such as the five ImageViews, so the order bind passes
     * must match the order of these parameters; a swap would still compile and bind the wrong
     * views.
     */
    private ActivityDiyPandaBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView backBtn,
            @NonNull FrameLayout diyActionFragmentContainer,
            @NonNull ConstraintLayout diyBodyCategoryLy,
            @NonNull FrameLayout diyBodyFragmentContainer, @NonNull ImageView diyBodyIv,
            @NonNull LinearLayout diyBodyLy, @NonNull TextView diyChangeActionTv,
            @NonNull ImageView diyHeadIv, @NonNull ImageView diyLegIv,
            @NonNull ImageView diyPreviewIv, @NonNull ImageView diyPropIv,
            @NonNull LinearLayout diyRoleNameLy, @NonNull TextView diyRoleNameTv,
            @NonNull LayoutCommomEditBinding editLayout, @NonNull View emptyFlatBarZoneView,
            @NonNull TextView finishDoneTv, @NonNull LinearLayout flatBarParentContainer,
            @NonNull Pieces3DSurfaceView pieces3dSurface, @NonNull RelativeLayout rootView,
            @NonNull View statusBarPlaceHolder, @NonNull FrameLayout titleBar) {
        this.rootView_ = rootView_;
        this.backBtn = backBtn;
        this.diyActionFragmentContainer = diyActionFragmentContainer;
        this.diyBodyCategoryLy = diyBodyCategoryLy;
        this.diyBodyFragmentContainer = diyBodyFragmentContainer;
        this.diyBodyIv = diyBodyIv;
        this.diyBodyLy = diyBodyLy;
        this.diyChangeActionTv = diyChangeActionTv;
        this.diyHeadIv = diyHeadIv;
        this.diyLegIv = diyLegIv;
        this.diyPreviewIv = diyPreviewIv;
        this.diyPropIv = diyPropIv;
        this.diyRoleNameLy = diyRoleNameLy;
        this.diyRoleNameTv = diyRoleNameTv;
        this.editLayout = editLayout;
        this.emptyFlatBarZoneView = emptyFlatBarZoneView;
        this.finishDoneTv = finishDoneTv;
        this.flatBarParentContainer = flatBarParentContainer;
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
     * Inflates with no parent, leaving the root detached and without parent layout params.
     */
    public static @NonNull ActivityDiyPandaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityDiyPandaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params while the
        // add is deferred. parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_diy_panda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws with the root already attached to
        // the parent.
        return bind(root);
    }

    public static @NonNull ActivityDiyPandaBinding bind(@NonNull View rootView) {
        // viewId holds the last looked-up id so the failure below names the missing view.
        int viewId;
        // Each step looks up one id among the descendants of rootView and nests further only when
        // that view was found. Once one view is missing, no later id is looked up and control
        // falls through to the throw below.
        viewId = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (backBtn != null) {
            viewId = R.id.diy_action_fragment_container;
            FrameLayout diyActionFragmentContainer = ViewBindings.findChildViewById(rootView, viewId);
            if (diyActionFragmentContainer != null) {
                viewId = R.id.diy_body_category_ly;
                ConstraintLayout diyBodyCategoryLy = ViewBindings.findChildViewById(rootView, viewId);
                if (diyBodyCategoryLy != null) {
                    viewId = R.id.diy_body_fragment_container;
                    FrameLayout diyBodyFragmentContainer = ViewBindings.findChildViewById(rootView, viewId);
                    if (diyBodyFragmentContainer != null) {
                        viewId = R.id.diy_body_iv;
                        ImageView diyBodyIv = ViewBindings.findChildViewById(rootView, viewId);
                        if (diyBodyIv != null) {
                            viewId = R.id.diy_body_ly;
                            LinearLayout diyBodyLy = ViewBindings.findChildViewById(rootView, viewId);
                            if (diyBodyLy != null) {
                                viewId = R.id.diy_change_action_tv;
                                TextView diyChangeActionTv = ViewBindings.findChildViewById(rootView, viewId);
                                if (diyChangeActionTv != null) {
                                    viewId = R.id.diy_head_iv;
                                    ImageView diyHeadIv = ViewBindings.findChildViewById(rootView, viewId);
                                    if (diyHeadIv != null) {
                                        viewId = R.id.diy_leg_iv;
                                        ImageView diyLegIv = ViewBindings.findChildViewById(rootView, viewId);
                                        if (diyLegIv != null) {
                                            viewId = R.id.diy_preview_iv;
                                            ImageView diyPreviewIv = ViewBindings.findChildViewById(rootView, viewId);
                                            if (diyPreviewIv != null) {
                                                viewId = R.id.diy_prop_iv;
                                                ImageView diyPropIv = ViewBindings.findChildViewById(rootView, viewId);
                                                if (diyPropIv != null) {
                                                    viewId = R.id.diy_role_name_ly;
                                                    LinearLayout diyRoleNameLy = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (diyRoleNameLy != null) {
                                                        viewId = R.id.diy_role_name_tv;
                                                        TextView diyRoleNameTv = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (diyRoleNameTv != null) {
                                                            viewId = R.id.edit_layout;
                                                            // Looked up as a plain View because it is only
                                                            // handed to LayoutCommomEditBinding.bind. That
                                                            // nested bind receives only this subtree and runs
                                                            // before empty_flat_bar_zone_view is looked up.
                                                            View editLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (editLayout != null) {
                                                                LayoutCommomEditBinding binding_editLayout = LayoutCommomEditBinding.bind(editLayout);
                                                                viewId = R.id.empty_flat_bar_zone_view;
                                                                View emptyFlatBarZoneView = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (emptyFlatBarZoneView != null) {
                                                                    viewId = R.id.finish_done_tv;
                                                                    TextView finishDoneTv = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (finishDoneTv != null) {
                                                                        viewId = R.id.flat_bar_parent_container;
                                                                        LinearLayout flatBarParentContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (flatBarParentContainer != null) {
                                                                            viewId = R.id.pieces3dSurface;
                                                                            Pieces3DSurfaceView pieces3dSurface = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (pieces3dSurface != null) {
                                                                                // The root must be a RelativeLayout, or this cast
                                                                                // throws ClassCastException. It is reached only
                                                                                // after the first eighteen lookups have succeeded.
                                                                                RelativeLayout rootView_ = (RelativeLayout) rootView;
                                                                                viewId = R.id.status_bar_place_holder;
                                                                                View statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (statusBarPlaceHolder != null) {
                                                                                    viewId = R.id.title_bar;
                                                                                    FrameLayout titleBar = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (titleBar != null) {
                                                                                        // binding_editLayout fills the editLayout field. The
                                                                                        // cast root is passed twice, once for rootView_ and
                                                                                        // once for rootView.
                                                                                        return new ActivityDiyPandaBinding((RelativeLayout) rootView, backBtn,
                                                                                                diyActionFragmentContainer, diyBodyCategoryLy,
                                                                                                diyBodyFragmentContainer, diyBodyIv, diyBodyLy,
                                                                                                diyChangeActionTv, diyHeadIv, diyLegIv, diyPreviewIv, diyPropIv,
                                                                                                diyRoleNameLy, diyRoleNameTv, binding_editLayout,
                                                                                                emptyFlatBarZoneView, finishDoneTv, flatBarParentContainer,
                                                                                                pieces3dSurface, rootView_, statusBarPlaceHolder, titleBar);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if every view through diy_leg_iv is
        // found but diy_preview_iv is not, viewId holds R.id.diy_preview_iv, and getResourceName
        // gives that view's full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
