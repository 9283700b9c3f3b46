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

/**
 * Click handler for a pay-confirm dialog: starts the play script for the selected material, or
 * sends the user to login first.
 */
public final class LaunchScriptAction implements Function1 {

    public final Activity activity;
    public final ArrayList materials;
    public final ItemAdapter adapter;
    public final String dimension;
    public final Ref.IntRef posX;
    public final Ref.IntRef posY;
    public final String id;
    public final boolean keepAppOpen;
    public final BottomSheetDialog dialog;

    public LaunchScriptAction(Activity activity, ArrayList arrayList, ItemAdapter itemAdapter, String str, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp, Ref.IntRef counter, Ref.IntRef counter2, String str2, boolean z, BottomSheetDialog payConfirmDialog, int flags) {
        this.activity = activity;
        this.materials = arrayList;
        this.adapter = itemAdapter;
        this.dimension = str;
        this.posX = counter;
        this.posY = counter2;
        this.id = str2;
        this.keepAppOpen = z;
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
            // With an empty list nothing is launched.
            ArrayList<SelectableItem2> arrayList = this.materials;
            if (arrayList.size() >= 1) {
                ItemAdapter itemAdapter = this.adapter;
                // Stays empty when no valid item is selected, and the script is then launched with
                // an empty strategy string.
                String str = "";
                if (itemAdapter.selectedIndex >= 0 && itemAdapter.selectedIndex < arrayList.size()) {
                    // Only the exact string "2d" takes the two-dimensional strategy; every other
                    // dimension value uses the view strategy.
                    if (Intrinsics.areEqual(this.dimension, "2d")) {
                        String it = arrayList.get(itemAdapter.selectedIndex).id;
                        str = JSON.toJSONString(Collections.singletonMap("id", it));
                    } else {
                        ThreeDimenMaterialInfoResp materialInfo = arrayList.get(itemAdapter.selectedIndex).materialInfo;
                        str = JSON.toJSONString(materialInfo);
                    }
                    Intrinsics.checkNotNull(str);
                }
                int x = this.posX.element;
                int y = this.posY.element;
                // Launches at the current counter values, read just before this call.
                ChooseDialogHelper.launchPlayScript(activity, x, y, this.id, this.dimension, str, this.keepAppOpen);
                this.dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
