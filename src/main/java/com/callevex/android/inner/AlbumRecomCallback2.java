/*
 * Callback that takes an album recommendation response and passes it to the view model's page
 * merge, together with the album id and the earlier response captured when the callback was built.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;

public final class AlbumRecomCallback2 implements SingleArgFunction {
    // Both variants perform the same merge.
    public final int variant;
    public final AlbumRecomViewModel viewModel;
    public final String albumId;
    /**
     * Earlier response captured at construction. It is passed to the merge ahead of the newly
     * received one.
     */
    public final AlbumRecomRespOnApi last;

    public AlbumRecomCallback2(AlbumRecomViewModel viewModel, String albumId, AlbumRecomRespOnApi last, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.albumId = albumId;
        this.last = last;
    }

    @Override
    public final Object invoke(Object p1) {
        int variant = this.variant;
        // A null argument passes this cast but is then rejected by the not-null check. An argument
        // of any other type throws ClassCastException here.
        AlbumRecomRespOnApi resp = (AlbumRecomRespOnApi) p1;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(resp, "resp");
                this.viewModel.mergeAlbumPage(this.albumId, this.last, resp);
                break;
            default:
                Intrinsics.checkNotNullParameter(resp, "resp");
                this.viewModel.mergeAlbumPage(this.albumId, this.last, resp);
                break;
        }
        // Always returns Unit.INSTANCE; nothing from the merge is returned.
        return Unit.INSTANCE;
    }
}
