/*
 * Click handler that starts a play script from a bottom-sheet choice. A logged-out user is sent to
 * the login route. Otherwise, when the material list is non-empty, it builds background info from
 * the adapter's selected item and reads the current ratio from the shared int refs. It then calls
 * ChooseDialogHelper.launchPlayScript and closes the dialog.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.service.user.UserService;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Ref;

public final class LaunchScriptAction implements Function1 {

    public final Activity activity;
    public final ArrayList materials;
    public final ItemAdapter adapter;
    public final String dimension;
    /**
     * These refs are mutable and shared, so the ratio used is whatever they hold at click time,
     * not at construction.
     */
    public final Ref.IntRef ratioWidth;
    public final Ref.IntRef ratioHeight;
    public final String defaultName;
    public final boolean fromMaterial;
    public final BottomSheetDialog dialog;

    public LaunchScriptAction(Activity activity, ArrayList materials, ItemAdapter adapter, String dimension, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp, Ref.IntRef ratioWidth, Ref.IntRef ratioHeight, String defaultName, boolean fromMaterial, BottomSheetDialog payConfirmDialog, int flags) {
        this.activity = activity;
        this.materials = materials;
        this.adapter = adapter;
        this.dimension = dimension;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.defaultName = defaultName;
        this.fromMaterial = fromMaterial;
        this.dialog = payConfirmDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View bindDialog = (View) obj;
        UserService userService = UserService.getInstance();
        Activity activity = this.activity;
        if (!userService.isLoggedIn()) {
            RouterCompanion.router.navigate(activity, "/user/login");
        } else {
            ArrayList<SelectableItem2> materials = this.materials;
            // An empty list does nothing and leaves the dialog open.
            if (materials.size() >= 1) {
                ItemAdapter itemAdapter = this.adapter;
                // The empty string is what gets passed on when the selected index is out of range,
                // for example -1.
                String bgInfo = "";
                if (itemAdapter.selectedIndex >= 0 && itemAdapter.selectedIndex < materials.size()) {
                    // For "2d" only the item id is sent, as the JSON object {"id": ...}; any other
                    // dimension sends the whole material info serialized by fastjson.
                    if (Intrinsics.areEqual(this.dimension, "2d")) {
                        String it = materials.get(itemAdapter.selectedIndex).id;
                        bgInfo = JSON.toJSONString(Collections.singletonMap("id", it));
                    } else {
                        ThreeDimenMaterialInfoResp materialInfo = materials.get(itemAdapter.selectedIndex).materialInfo;
                        bgInfo = JSON.toJSONString(materialInfo);
                    }
                    Intrinsics.checkNotNull(bgInfo);
                }
                int x = this.ratioWidth.element;
                int y = this.ratioHeight.element;
                ChooseDialogHelper.launchPlayScript(activity, x, y, this.defaultName, this.dimension, bgInfo, this.fromMaterial);
                this.dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
