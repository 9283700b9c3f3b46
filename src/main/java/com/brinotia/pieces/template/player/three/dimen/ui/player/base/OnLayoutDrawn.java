package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import android.view.View;

import com.callevex.android.inner.RenderView;

/**
 * Callback handed the RenderView together with a separate splash View.
 */
public interface OnLayoutDrawn {
    void onLayoutDrawn(RenderView jmeRenderView, View splashView);
}
