/*
 * Holds typed references to the views of the bottom_dialog_three_dimen_choose_direct layout, so
 * callers reach them without repeated lookups. inflate builds the view tree and resolves each
 * required child through ResourceUtils.findViewInGroup. It constructs the binding only when all
 * fifteen children are found. If any child is missing, it throws an exception that names the
 * missing resource instead.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

public final class BottomDialogChooseBinding {
    /**
     * Root of the inflated layout. inflate casts it to LinearLayout, so the layout's top element
     * must be one.
     */
    public final LinearLayout rootView;
    public final FrameLayout backgroundFl;
    public final TextView backgroundOrSceneTv;
    public final RecyclerView backgroundSceneSelectRv;
    public final ImageView closeIv;
    /**
     * createVg916 and the four vCreateVg fields hold the containers with ids create_vg_9_16,
     * v_create_vg_1_1, v_create_vg_16_9, v_create_vg_3_4 and v_create_vg_4_3.
     */
    public final LinearLayout createVg916;
    public final TextView establishBtn;
    public final LinearLayout vCreateVg11;
    public final LinearLayout vCreateVg169;
    public final LinearLayout vCreateVg34;
    public final LinearLayout vCreateVg43;
    /**
     * view11 through view916 are held as plain View, so no cast is applied to them and any view
     * type with the matching id satisfies the lookup.
     */
    public final View view11;
    public final View view169;
    public final View view34;
    public final View view43;
    public final View view916;

    /**
     * Stores each reference as given without null checks, so only instances built by inflate are
     * guaranteed to have every field set.
     */
    public BottomDialogChooseBinding(LinearLayout rootView, FrameLayout backgroundFl, TextView backgroundOrSceneTv, RecyclerView backgroundSceneSelectRv, ImageView closeIv, LinearLayout createVg916, TextView establishBtn, LinearLayout vCreateVg11, LinearLayout vCreateVg169, LinearLayout vCreateVg34, LinearLayout vCreateVg43, View view11, View view169, View view34, View view43, View view916) {
        this.rootView = rootView;
        this.backgroundFl = backgroundFl;
        this.backgroundOrSceneTv = backgroundOrSceneTv;
        this.backgroundSceneSelectRv = backgroundSceneSelectRv;
        this.closeIv = closeIv;
        this.createVg916 = createVg916;
        this.establishBtn = establishBtn;
        this.vCreateVg11 = vCreateVg11;
        this.vCreateVg169 = vCreateVg169;
        this.vCreateVg34 = vCreateVg34;
        this.vCreateVg43 = vCreateVg43;
        this.view11 = view11;
        this.view169 = view169;
        this.view34 = view34;
        this.view43 = view43;
        this.view916 = view916;
    }

    /**
     * With a null parent and attachToRoot false, the returned view is the layout's own root, left
     * unattached for the caller to place, for example as dialog content.
     */
    public static BottomDialogChooseBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bottom_dialog_three_dimen_choose_direct, null, false);
        // id always holds the id being looked up, so a null lookup reports that view. Views are
        // checked in field order, and the first missing one stops the chain.
        int id = R.id.background_fl;
        // Each lookup is cast to its declared type. A view with the right id but a different class
        // throws ClassCastException rather than yielding null.
        FrameLayout backgroundFl = (FrameLayout) ResourceUtils.findViewInGroup(rootView, R.id.background_fl);
        if (backgroundFl != null) {
            id = R.id.background_or_scene_tv;
            TextView backgroundOrSceneTv = (TextView) ResourceUtils.findViewInGroup(rootView, R.id.background_or_scene_tv);
            if (backgroundOrSceneTv != null) {
                id = R.id.background_scene_select_rv;
                RecyclerView backgroundSceneSelectRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, R.id.background_scene_select_rv);
                if (backgroundSceneSelectRv != null) {
                    id = R.id.close_iv;
                    ImageView closeIv = (ImageView) ResourceUtils.findViewInGroup(rootView, R.id.close_iv);
                    if (closeIv != null) {
                        id = R.id.create_vg_9_16;
                        LinearLayout createVg916 = (LinearLayout) ResourceUtils.findViewInGroup(rootView, R.id.create_vg_9_16);
                        if (createVg916 != null) {
                            id = R.id.establish_btn;
                            TextView establishBtn = (TextView) ResourceUtils.findViewInGroup(rootView, R.id.establish_btn);
                            if (establishBtn != null) {
                                id = R.id.v_create_vg_1_1;
                                LinearLayout vCreateVg11 = (LinearLayout) ResourceUtils.findViewInGroup(rootView, R.id.v_create_vg_1_1);
                                if (vCreateVg11 != null) {
                                    id = R.id.v_create_vg_16_9;
                                    LinearLayout vCreateVg169 = (LinearLayout) ResourceUtils.findViewInGroup(rootView, R.id.v_create_vg_16_9);
                                    if (vCreateVg169 != null) {
                                        id = R.id.v_create_vg_3_4;
                                        LinearLayout vCreateVg34 = (LinearLayout) ResourceUtils.findViewInGroup(rootView, R.id.v_create_vg_3_4);
                                        if (vCreateVg34 != null) {
                                            id = R.id.v_create_vg_4_3;
                                            LinearLayout vCreateVg43 = (LinearLayout) ResourceUtils.findViewInGroup(rootView, R.id.v_create_vg_4_3);
                                            if (vCreateVg43 != null) {
                                                id = R.id.view_1_1;
                                                View view11 = ResourceUtils.findViewInGroup(rootView, R.id.view_1_1);
                                                if (view11 != null) {
                                                    id = R.id.view_16_9;
                                                    View view169 = ResourceUtils.findViewInGroup(rootView, R.id.view_16_9);
                                                    if (view169 != null) {
                                                        id = R.id.view_3_4;
                                                        View view34 = ResourceUtils.findViewInGroup(rootView, R.id.view_3_4);
                                                        if (view34 != null) {
                                                            id = R.id.view_4_3;
                                                            View view43 = ResourceUtils.findViewInGroup(rootView, R.id.view_4_3);
                                                            if (view43 != null) {
                                                                id = R.id.view_9_16;
                                                                View view916 = ResourceUtils.findViewInGroup(rootView, R.id.view_9_16);
                                                                if (view916 != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null views.
                                                                    return new BottomDialogChooseBinding((LinearLayout) rootView, backgroundFl, backgroundOrSceneTv, backgroundSceneSelectRv, closeIv, createVg916, establishBtn, vCreateVg11, vCreateVg169, vCreateVg34, vCreateVg43, view11, view169, view34, view43, view916);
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
        // The message uses the full resource name of the last id assigned. For example, if
        // close_iv is absent, the three views before it were found and the message names close_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
