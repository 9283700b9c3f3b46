/*
 * Wraps one of twelve static DiyPandaActivity helpers as a zero-argument Function0, so one class
 * can serve many callbacks. The helper is chosen by kind, which is fixed when the object is built,
 * and is always applied to the stored activity. invoke returns whatever that helper returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.DiyPandaActivity;

public final class ActivityAccessor implements Function0 {

    /**
     * Selects the helper that invoke calls: 0 to 10 map to the explicit cases and every other
     * value goes to the default branch.
     */
    public final int kind;
    public final DiyPandaActivity activity;

    public ActivityAccessor(DiyPandaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiyPandaActivity.findStatusBarPlaceHolder(this.activity);
            case 1:
                return DiyPandaActivity.findPieces3dSurface(this.activity);
            case 2:
                return DiyPandaActivity.findRootView(this.activity);
            case 3:
                return DiyPandaActivity.findDiyRoleNameLy(this.activity);
            case 4:
                return DiyPandaActivity.findDiyRoleNameTv(this.activity);
            case 5:
                return DiyPandaActivity.findFinishDoneTv(this.activity);
            case 6:
                return DiyPandaActivity.findDiyChangeActionTv(this.activity);
            case 7:
                return DiyPandaActivity.findDiyBodyLy(this.activity);
            case 8:
                return DiyPandaActivity.saveModifyNameAction(this.activity);
            case 9:
                return DiyPandaActivity.initSurfaceWithoutCache(this.activity);
            case 10:
                return DiyPandaActivity.surfaceInitWithCache(this.activity);
            // Any kind outside 0..10, negative values included, ends up here and calls
            // saveModifyNameAndFinish.
            default:
                return DiyPandaActivity.saveModifyNameAndFinish(this.activity);
        }
    }
}
