/*
 * Routes a loaded response to one of four static handlers on the scene search popup fragment and
 * returns that handler's result; the action code picks the handler. Codes 0 and 1 cast the
 * response to ThreeDimenAlbumDetailInfoResp, and code 2 and any other code cast it to
 * AlbumRecomRespOnApi.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;

public final class SearchPopupCallback implements Function1 {
    public final int action;
    public final ThreeDimenSceneSearchPopupFragment fragment;

    public SearchPopupCallback(ThreeDimenSceneSearchPopupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object response) {
        // Any code other than 0, 1 or 2 goes to onRecommendAlbumsLoaded; a response of the wrong
        // type fails the cast with ClassCastException.
        switch (action) {
            case 0:
                return ThreeDimenSceneSearchPopupFragment.onRecommendSceneLoaded(fragment, (ThreeDimenAlbumDetailInfoResp) response);
            case 1:
                return ThreeDimenSceneSearchPopupFragment.onSearchSceneLoaded(fragment, (ThreeDimenAlbumDetailInfoResp) response);
            case 2:
                return ThreeDimenSceneSearchPopupFragment.onSearchAlbumsLoaded(fragment, (AlbumRecomRespOnApi) response);
            default:
                return ThreeDimenSceneSearchPopupFragment.onRecommendAlbumsLoaded(fragment, (AlbumRecomRespOnApi) response);
        }
    }
}
