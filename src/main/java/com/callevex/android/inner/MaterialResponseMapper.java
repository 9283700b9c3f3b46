/*
 * Adapts a loaded material response into a call on ThreeDimenMaterialDataProxy. Each instance
 * stores the proxy, an index and a mode. On invoke, the mode picks one of three static success
 * handlers, and the index and the response, cast to the type that handler takes, are passed on to
 * it.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.api.material.StyleThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.brinotia.threedimen.proxy.main.ThreeDimenMaterialDataProxy;

public final class MaterialResponseMapper implements Function1 {
    public final ThreeDimenMaterialDataProxy proxy;
    public final int mode;

    /**
     * The index comes before the mode here: i becomes index and i2 becomes mode.
     */
    public MaterialResponseMapper(ThreeDimenMaterialDataProxy threeDimenMaterialDataProxy, int i, int i2) {
        this.mode = i2;
        this.proxy = threeDimenMaterialDataProxy;
        this.index = i;
    }

    public final int index;


    @Override // com.callevex.android.inner.Function1
    public final Object invoke(Object obj) {
        // The cast in each branch throws ClassCastException if obj is not the response type that
        // branch expects.
        switch (this.mode) {
            case 0:
                int i = this.index;
                // Mode 0 treats obj as an album detail response for the initial load.
                return ThreeDimenMaterialDataProxy.onLoadInitAlbumSuccess(this.proxy, i, (ThreeDimenAlbumDetailInfoResp) obj);
            case 1:
                int i2 = this.index;
                return ThreeDimenMaterialDataProxy.onLoadInitStyleSuccess(this.proxy, i2, (StyleThreeDimenMaterialInfoResp) obj);
            // Any mode other than 0 or 1 is handled as a load-more of style materials.
            default:
                int i3 = this.index;
                return ThreeDimenMaterialDataProxy.onLoadMoreStyleSuccess(this.proxy, i3, (StyleThreeDimenMaterialInfoResp) obj);
        }
    }
}
