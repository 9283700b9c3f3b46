/*
 * Adapts a three-argument callback to the static onFailMessage handler. It casts the arguments to
 * Integer, Integer and String in that order, so other types throw ClassCastException.
 */
package com.callevex.android.inner;

import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3dNormal$1;

public final class Download3dNormalInvoker implements lo2 {

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return WorkEditDataPrepareProxy$invokeDownload3dNormal$1.onFailMessage((Integer)p0, (Integer)p1, (String)p2);
    }
}
