/*
 * Implements a no-argument callback whose behaviour depends on which constructor built it, with
 * the same four fields holding different objects in each mode. In loader mode it runs when a role
 * action model has finished loading: it clears the loader's pending flag and, only if the request
 * and role are still current, enqueues a RoleRandomActionRunnable on the 3D player. In failure
 * mode it shows a toast for a failed prepare request, then calls the callback with false and null
 * and runs the completion. Every path returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.app.Activity;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;

public final class HomeRolePrepareCallback implements BooleanProvider {
    /**
     * Set by the constructor: 0 for loader mode, 1 for failure mode.
     */
    public final int kind;
    /**
     * A request code in loader mode and a status code in failure mode.
     */
    public final int code;
    public final Object owner;
    public final Object data;
    public final Object callback;
    public final Object completion;

    /**
     * Failure mode: owner is the activity used for the toast, data is the error text, callback
     * receives the false result, and completion runs last.
     */
    public HomeRolePrepareCallback(int position, Activity sourceContext, String error, jo2 callback, BooleanProvider completion) {
        this.kind = 1;
        this.code = position;
        this.owner = sourceContext;
        this.data = error;
        this.callback = callback;
        this.completion = completion;
    }

    /**
     * Loader mode: data holds the role, callback holds the loading result, and completion holds
     * the material response.
     */
    public HomeRolePrepareCallback(HomeRoleLoader loader, int requestCode, Role3D role, J3OLoadingResult result, ThreeDimenMaterialInfoResp resp) {
        this.kind = 0;
        this.owner = loader;
        this.code = requestCode;
        this.data = role;
        this.callback = result;
        this.completion = resp;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                HomeRoleLoader homeRoleLoader = (HomeRoleLoader) this.owner;
                Role3D role3D = (Role3D) this.data;
                J3OLoadingResult j3OLoadingResult = (J3OLoadingResult) this.callback;
                ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) this.completion;
                // Cleared before the staleness checks, so the pending flag resets even when the
                // result is dropped.
                homeRoleLoader.randomActionPending = false;
                // A superseded request, a missing role or a role whose id changed returns without
                // logging anything.
                if (homeRoleLoader.isCurrentRequest(this.code)) {
                    Normal3D normal3D = homeRoleLoader.role;
                    if (normal3D != null && normal3D.getId() == role3D.getId()) {
                        HomeRoleLoader.logger.info("prepare home role action result:" + j3OLoadingResult.getResult() + " code:" + j3OLoadingResult.getCode() + " reason:" + j3OLoadingResult.getReason() + " j3o:" + j3OLoadingResult.getJ3oFileName());
                        if (j3OLoadingResult.getResult()) {
                            // The material points at the loaded local path and j3o file name, so
                            // the runnable plays the local copy.
                            ThreeDimenMaterial threeDimenMaterial = new ThreeDimenMaterial(threeDimenMaterialInfoResp, new J3oRes(j3OLoadingResult.getLocalPath(), j3OLoadingResult.getJ3oFileName()), 0, 0);
                            ShowPieces3D showPieces3D = homeRoleLoader.showPieces;
                            // With no player attached, a successful load is discarded without an
                            // error log.
                            if (showPieces3D != null) {
                                ShowPieces3D showPieces3D2 = showPieces3D;
                                showPieces3D2.enqueue(new RoleRandomActionRunnable(homeRoleLoader, this.code, role3D, showPieces3D2, threeDimenMaterial, threeDimenMaterialInfoResp));
                            }
                        } else {
                            HomeRoleLoader.logger.error("prepare home role action failed id:" + threeDimenMaterialInfoResp.getId() + " code:" + j3OLoadingResult.getCode() + " reason:" + j3OLoadingResult.getReason());
                        }
                        return unit;
                    }
                }
                return unit;
            default:
                Activity activity = (Activity) this.owner;
                String str = (String) this.data;
                jo2 function2 = (jo2) this.callback;
                BooleanProvider booleanProvider = (BooleanProvider) this.completion;
                int i2 = this.code;
                // Status 900 shows the generic try-later string; any other code shows a message
                // built from the code and the error text.
                if (i2 == 900) {
                    AlertToast.Companion.showMessage(activity, Companion8.Companion.string(R.string.please_try_later));
                } else {
                    String name = "Request WxChat prepare fail! " + i2 + " " + str;
                    AlertToast.Companion.showMessage(activity, name);
                }
                // Runs on both toast paths: the callback first gets false with a null second
                // argument, and only then is the completion invoked.
                function2.invoke(Boolean.FALSE, null);
                booleanProvider.invoke();
                return unit;
        }
    }
}
