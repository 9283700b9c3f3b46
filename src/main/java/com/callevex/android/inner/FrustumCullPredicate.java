/*
 * Reports, as a BiFunction over a camera and a geometry, whether the geometry's world bounding
 * volume lies entirely outside the camera's view frustum.
 */
package com.callevex.android.inner;

import com.jme3.bounding.BoundingVolume;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;

import java.util.function.BiFunction;

public final class FrustumCullPredicate implements BiFunction {
    // Tests against all frustum planes, then restores the camera's plane state.
    @Override
    public final Object apply(Object cameraObj, Object geometryObj) {
        Camera camera = (Camera) cameraObj;
        BoundingVolume worldBound = ((Geometry) geometryObj).getWorldBound();
        int planeState = camera.getPlaneState();
        camera.setPlaneState(0);
        FrustumResult result = camera.contains(worldBound);
        camera.setPlaneState(planeState);
        // Only the Outside result gives true; bounds that are inside or that intersect the frustum
        // give false.
        return result == FrustumResult.Outside;
    }
}
