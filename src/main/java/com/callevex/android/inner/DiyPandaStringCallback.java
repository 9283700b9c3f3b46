/*
 * Two-argument callback that casts both arguments to String and passes them, with the stored
 * activity, to a static DiyPandaActivity handler. Kind 0 selects onLegPhotoCopied and any other
 * kind selects onClothPhotoPathSet, and the handler's result is returned.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.DiyPandaActivity;

public final class DiyPandaStringCallback implements TwoArgFunction {
    @Override
    public final Object invoke(Object p1, Object p2) {
        String p1String = (String) p1;
        String p2String = (String) p2;

        switch (this.kind) {
            case 0:
                return DiyPandaActivity.onLegPhotoCopied(activity, p1String, p2String);
            default:
                return DiyPandaActivity.onClothPhotoPathSet(activity, p1String, p2String);
        }
    }

    public final int kind;
    public final DiyPandaActivity activity;

    public DiyPandaStringCallback(DiyPandaActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
