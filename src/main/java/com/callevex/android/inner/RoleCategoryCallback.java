/*
 * Forwards a value to one of two static handlers on RoleCategoryTypeFragment, chosen by index.
 * Index 0 sends an AlbumRecomRespOnApi to onStart$lambda$3, any other index sends an
 * AlbumTypeBeanOnApi to onStart$lambda$4, and the handler's result is returned.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;
import com.alnedex.android.direct.service.bean.AlbumTypeBeanOnApi;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;

public final class RoleCategoryCallback implements OneArgFunction {
    public final int index;
    public final RoleCategoryTypeFragment fragment;

    public RoleCategoryCallback(RoleCategoryTypeFragment roleCategoryTypeFragment, int index) {
        this.index = index;
        this.fragment = roleCategoryTypeFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type for the chosen index fails the cast with ClassCastException.
        switch (this.index) {
            case 0:
                return RoleCategoryTypeFragment.onStart$lambda$3(this.fragment, (AlbumRecomRespOnApi) value);
            default:
                return RoleCategoryTypeFragment.onStart$lambda$4(this.fragment, (AlbumTypeBeanOnApi) value);
        }
    }
}
