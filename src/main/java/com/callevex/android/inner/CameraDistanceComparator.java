/*
 * Orders jME3 scene geometries by the distance from the camera location to the edge of each
 * geometry's world bound, using whichever camera was last set.
 */
package com.callevex.android.inner;

import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;

public final class CameraDistanceComparator implements CameraAwareComparator {
    public Camera camera;

    public CameraDistanceComparator() {
        new Vector3f();
    }

    @Override
    public final void setCamera(Camera camera) {
        // Must be called before compare, which reads the camera location on every comparison.
        this.camera = camera;
    }

    // Sorts geometries from farthest to nearest relative to the camera
    @Override
    public final int compare(Object first, Object second) {
        Geometry geometry = (Geometry) first;
        Geometry otherGeometry = (Geometry) second;
        float distanceToEdge = geometry.getWorldBound().distanceToEdge(this.camera.getLocation());
        float otherDistanceToEdge = otherGeometry.getWorldBound().distanceToEdge(this.camera.getLocation());
        // Equal distances return 0, so ties keep their relative order under a stable sort.
        if (distanceToEdge == otherDistanceToEdge) {
            return 0;
        }
        return distanceToEdge < otherDistanceToEdge ? 1 : -1;
    }
}
