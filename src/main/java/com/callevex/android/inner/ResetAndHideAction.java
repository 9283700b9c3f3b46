/*
 * Two-argument callback that resets the album recommendation view model's state and then clears
 * its loading-more flag. It takes an Integer and a String, uses neither, and does the same work
 * for every mode.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ResetAndHideAction implements Callback2 {
    public final int mode;
    public final AlbumRecomViewModel viewModel;

    public ResetAndHideAction(AlbumRecomViewModel albumRecomViewModel, int i) {
        this.mode = i;
        this.viewModel = albumRecomViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        ((Integer) obj).intValue();
        String resultKey = (String) obj2;
        switch (mode) {
            case 0:
                {
                    // The string argument is unused but must be non-null, or this check throws.
                    Intrinsics.checkNotNullParameter(resultKey, "<unused var>");
                    AlbumRecomViewModel albumRecomViewModel = this.viewModel;
                    // The state is reset before loading-more is set to false, so the flag is
                    // cleared last.
                    albumRecomViewModel.resetState();
                    albumRecomViewModel.setLoadingMore(false);
                    break;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(resultKey, "<unused var>");
                    AlbumRecomViewModel albumRecomViewModel2 = this.viewModel;
                    albumRecomViewModel2.resetState();
                    albumRecomViewModel2.setLoadingMore(false);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
