package com.callevex.android.inner;

import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Spatial;

/**
 * Shadow settings for scene pieces.
 */
public final class ShadowUtil {
    private ShadowUtil() {
    }

    /** A floor takes the shadows of what stands on it but casts none itself. */
    public static void applyShadowMode(Spatial floor) {
        floor.setShadowMode(ShadowMode.Receive);
    }
}
