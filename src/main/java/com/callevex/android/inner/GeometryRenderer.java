/*
 * Declares a camera preparation step and a per-geometry render call that takes a light list.
 */
package com.callevex.android.inner;

import com.jme3.light.LightList;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;

public interface GeometryRenderer {
    void prepare(Camera camera);

    void render(Geometry geometry, LightList lights);
}
