/*
 * Routes image picker callbacks to a TwoDimenShowActivity. When the user finishes choosing, the
 * mode given at construction decides whether the chosen files go to the activity's sticker handler
 * or its background handler. Exceptions reported through OnExceptionThrown are passed to the
 * activity's surface exception handler.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.lcw.library.imagepicker.listener.ChooseActionInterceptor;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnExceptionThrown;
import com.brinotia.threedimen.TwoDimenShowActivity;

import java.util.List;

public final class ChooseActionHandler implements ChooseActionInterceptor, OnExceptionThrown {
    public final TwoDimenShowActivity activity;
    public final int mode;

    public ChooseActionHandler(TwoDimenShowActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClickFinishChoose(Activity context, List filePaths, Runnable onComplete) {
        // Mode 0 selects stickers; any other value, not just 1, selects the background.
        switch (this.mode) {
            case 0:
                TwoDimenShowActivity.onStickerFilesChosen(this.activity, context, filePaths, onComplete);
                break;
            default:
                TwoDimenShowActivity.onBackgroundPicked(this.activity, context, filePaths, onComplete);
                break;
        }

    }

    @Override
    public void onExceptionThrown(Throwable th) {
        TwoDimenShowActivity.onSurfaceException(this.activity, th);
    }
}
