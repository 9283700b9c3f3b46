/*
 * Callback for asset loading: start, progress as index of total, finish with a result code or an
 * error, and render completion with its settings.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.app.LegacyApplication;
import com.jme3.system.AppSettings;

public interface OnRendererInit {

    void loadAssetsFinish(int resultCode);

    void loadError(String errorMessage);

    void loadStart();

    void onLoadAssets(int index, int total);

    void onRenderCompletion(LegacyApplication view, AppSettings settings);
}
