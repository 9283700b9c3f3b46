/*
 * Binds the layout_aishow_3d layout, whose root is a RelativeLayout, to typed fields for its
 * buttons, two ComposeView hosts, a preview stage container, a fragment container and a
 * Pieces3DSurfaceView. inflate inflates without attaching, adds the root to the parent if asked,
 * and delegates to bind. bind checks each required id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. As in the 2D binding, the root is
 * held in both a private and a public field, and bind gives both the same object.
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
import androidx.compose.ui.platform.ComposeView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutAishow3dBinding {

    /**
     * Private handle returned by getRoot; bind fills it with the same object as the public
     * rootView field.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final TextView ai3dBuySaveDraftTv;

    @NonNull
    public final RelativeLayout ai3dshowBtns;

    @NonNull
    public final FrameLayout aiPreviewStageContainer;

    @NonNull
    public final ComposeView aiShowActionsCompose;

    @NonNull
    public final FrameLayout aiShowFragmentContainer;

    /**
     * Bound as a TextView here, while LayoutAishow2dBinding casts the same id to LinearLayout, so
     * each binding class must be used only with its own layout.
     */
    @NonNull
    public final TextView aiShowSubmit;

    @NonNull
    public final ComposeView aiShowTopCompose;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final Pieces3DSurfaceView pieces3dSurfaceView;

    /**
     * Public alias of the root; it has no id lookup of its own and so can never be the missing
     * view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View statusBarPlaceHolder;

    @NonNull
    public final FrameLayout threeDimenTopOperationLy;

    @NonNull
    public final ImageView videoPlayIv;

    /**
     * The parameters rootView and rootView_ are stored crosswise, into rootView_ and rootView.
     * bind passes the same root for both, so both fields end up identical.
     */
    private LayoutAishow3dBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ai3dBuySaveDraftTv, @NonNull RelativeLayout ai3dshowBtns,
            @NonNull FrameLayout aiPreviewStageContainer, @NonNull ComposeView aiShowActionsCompose,
            @NonNull FrameLayout aiShowFragmentContainer, @NonNull TextView aiShowSubmit,
            @NonNull ComposeView aiShowTopCompose, @NonNull ImageView backBtn,
            @NonNull Pieces3DSurfaceView pieces3dSurfaceView, @NonNull RelativeLayout rootView_,
            @NonNull View statusBarPlaceHolder,
            @NonNull FrameLayout threeDimenTopOperationLy, @NonNull ImageView videoPlayIv) {
        this.rootView_ = rootView;
        this.ai3dBuySaveDraftTv = ai3dBuySaveDraftTv;
        this.ai3dshowBtns = ai3dshowBtns;
        this.aiPreviewStageContainer = aiPreviewStageContainer;
        this.aiShowActionsCompose = aiShowActionsCompose;
        this.aiShowFragmentContainer = aiShowFragmentContainer;
        this.aiShowSubmit = aiShowSubmit;
        this.aiShowTopCompose = aiShowTopCompose;
        this.backBtn = backBtn;
        this.pieces3dSurfaceView = pieces3dSurfaceView;
        this.rootView = rootView_;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.threeDimenTopOperationLy = threeDimenTopOperationLy;
        this.videoPlayIv = videoPlayIv;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutAishow3dBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAishow3dBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and the optional
        // add follows.
        View root = inflater.inflate(R.layout.layout_aishow_3d, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, and each child found must have its declared type, or a
     * ClassCastException is thrown; the first null lookup stops the search.
     */
    @NonNull
    public static LayoutAishow3dBinding bind(@NonNull View rootView) {
        int viewId;
        // A break leaves this block with viewId naming the view that was not found, and the code
        // skips the return and goes on to the throw below.
        missingId: {
        viewId = R.id.ai3d_buy_save_draft_tv;
        TextView ai3dBuySaveDraftTv = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dBuySaveDraftTv == null) { break missingId; }

        viewId = R.id.ai_3dshow_btns;
        RelativeLayout ai3dshowBtns = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (ai3dshowBtns == null) { break missingId; }

        viewId = R.id.ai_preview_stage_container;
        FrameLayout aiPreviewStageContainer = (FrameLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (aiPreviewStageContainer == null) { break missingId; }

        viewId = R.id.ai_show_actions_compose;
        ComposeView aiShowActionsCompose = (ComposeView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (aiShowActionsCompose == null) { break missingId; }

        viewId = R.id.ai_show_fragment_container;
        FrameLayout aiShowFragmentContainer = (FrameLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (aiShowFragmentContainer == null) { break missingId; }

        viewId = R.id.ai_show_submit;
        TextView aiShowSubmit = (TextView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (aiShowSubmit == null) { break missingId; }

        viewId = R.id.ai_show_top_compose;
        ComposeView aiShowTopCompose = (ComposeView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (aiShowTopCompose == null) { break missingId; }

        viewId = R.id.back_btn;
        ImageView backBtn = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (backBtn == null) { break missingId; }

        viewId = R.id.pieces3dSurfaceView;
        Pieces3DSurfaceView pieces3dSurfaceView = (Pieces3DSurfaceView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (pieces3dSurfaceView == null) { break missingId; }

        // The root itself, not a lookup, so viewId keeps the id from the previous check and no
        // null test follows.
        RelativeLayout rootView_ = (RelativeLayout) rootView;

        viewId = R.id.status_bar_place_holder;
        View statusBarPlaceHolder = ResourceUtils.findViewInGroup(rootView, viewId);
        if (statusBarPlaceHolder == null) { break missingId; }

        viewId = R.id.three_dimen_top_operation_ly;
        FrameLayout threeDimenTopOperationLy = (FrameLayout) ResourceUtils.findViewInGroup(rootView, viewId);
        if (threeDimenTopOperationLy == null) { break missingId; }

        viewId = R.id.video_play_iv;
        ImageView videoPlayIv = (ImageView) ResourceUtils.findViewInGroup(rootView, viewId);
        if (videoPlayIv == null) { break missingId; }

        // Reached only when all twelve lookups succeeded; the root is passed once for each of the
        // two root fields.
        return new LayoutAishow3dBinding((RelativeLayout) rootView, ai3dBuySaveDraftTv,
                ai3dshowBtns, aiPreviewStageContainer, aiShowActionsCompose, aiShowFragmentContainer,
                aiShowSubmit, aiShowTopCompose, backBtn, pieces3dSurfaceView, rootView_,
                statusBarPlaceHolder, threeDimenTopOperationLy, videoPlayIv);
        }
        // Example: if ai_preview_stage_container is absent, the break happens right after that
        // lookup and this line resolves that id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
