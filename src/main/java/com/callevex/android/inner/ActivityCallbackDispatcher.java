/*
 * Routes one callback value to a static handler on the stored activity and returns that handler's
 * result. Selector 0 treats the value as a permission-info response, 1 treats it as text, and any
 * other value goes to the other-text handler.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.material.ThreeDimenMaterialPermissionInfoResp;
import com.brinotia.threedimen.Ai3dshowActivity;

public final class ActivityCallbackDispatcher implements UnaryCallback {
    public final int selector;
    public final Ai3dshowActivity activity;

    public ActivityCallbackDispatcher(Ai3dshowActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        final int n = this.selector;
        if (n != 0) {
            if (n != 1) {
                return Ai3dshowActivity.handleOtherText(this.activity, (String) object);
            }
            return Ai3dshowActivity.handleText(this.activity, (String) object);
        }
        return Ai3dshowActivity.handlePermissionInfo(this.activity, (ThreeDimenMaterialPermissionInfoResp) object);
    }
}
