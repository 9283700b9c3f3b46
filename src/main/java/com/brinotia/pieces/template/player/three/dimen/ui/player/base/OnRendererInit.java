package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.callevex.android.inner.RenderView;
import com.callevex.android.inner.SettingsSource;

/**
 * Loading callbacks. onLoadAssets passes the current index and the total count.
 */
public interface OnRendererInit {

    void loadAssetsFinish(int resultCode);

    void loadError(String errorMessage);

    void loadStart();

    void onLoadAssets(int index, int total);

    void onRenderCompletion(RenderView view, SettingsSource settings);
}
