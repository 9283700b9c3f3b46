package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import android.view.View;

import com.jme3.app.LegacyApplication;

/**
 * Callback handed the LegacyApplication together with a separate splash View.
 */
public interface OnLayoutDrawn {
    void onLayoutDrawn(LegacyApplication jmeRenderView, View splashView);
}
