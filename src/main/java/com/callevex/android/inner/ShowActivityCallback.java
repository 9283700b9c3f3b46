/*
 * Routes a single-argument callback to one of four static handlers on ThreeDimenShowActivity. The
 * mode fixed at construction picks the handler, and obj is cast to the type that handler takes.
 * The handler's result is returned as the callback's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.material.ThreeDimenMaterialPermissionInfoResp;
import com.brinotia.threedimen.ThreeDimenShowActivity;

public final /* synthetic */ class ShowActivityCallback implements Function1 {
    public final int mode;
    public final ThreeDimenShowActivity activity;

    public ShowActivityCallback(ThreeDimenShowActivity threeDimenShowActivity, int i) {
        this.mode = i;
        this.activity = threeDimenShowActivity;
    }

    @Override // com.callevex.android.inner.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Modes 0 and 1 expect a View. Any other argument type throws ClassCastException.
            case 0:
                return ThreeDimenShowActivity.onPrimaryViewClick(this.activity, (View) obj);
            case 1:
                return ThreeDimenShowActivity.onSecondaryViewClick(this.activity, (View) obj);
            // Mode 2 expects a material permission info response.
            case 2:
                return ThreeDimenShowActivity.onPermissionInfoLoaded(this.activity, (ThreeDimenMaterialPermissionInfoResp) obj);
            // Any mode other than 0, 1 or 2 treats obj as a play script detail.
            default:
                return ThreeDimenShowActivity.onScriptDetailLoaded(this.activity, (PlayScriptDetail) obj);
        }
    }
}
