/*
 * Passes a loaded album recommendation response to AlbumRecomViewModel. invoke casts its argument
 * to AlbumRecomRespOnApi, throws a null-parameter error named "resp" on null, calls
 * onAlbumPageLoaded with the stored tag, and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;

public final class AlbumRecomCallback implements Function1 {
    public final int mode;
    public final AlbumRecomViewModel handler;
    public final String tag;

    public AlbumRecomCallback(AlbumRecomViewModel handler, String tag, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.tag = tag;
    }

    public final Object invoke(Object value) {
        int mode = this.mode;
        // A non-null argument of another type fails this cast; null passes the cast and is stopped
        // by the check below.
        AlbumRecomRespOnApi api = (AlbumRecomRespOnApi) value;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(api, "resp");
                handler.onAlbumPageLoaded(tag, api);
                break;
            default:
                Intrinsics.checkNotNullParameter(api, "resp");
                handler.onAlbumPageLoaded(tag, api);
                break;
        }
        return Unit.INSTANCE;
    }
}
