/*
 * Computes a center point for a point set using one of three methods: the midpoint of the
 * axis-aligned bounds, the mean of the points, or the center of a bounding sphere fitted to them.
 * Joint has no computation here and throws.
 */
package com.callevex.android.inner;

import com.jme3.bounding.BoundingSphere;
import com.jme3.math.Vector3f;

public enum CenterHeuristic {
    AABB,
    Joint,
    Mean,
    Sphere;

    public final Vector3f computeCenter(PointSet spatial) {
        // The point set is validated before any center computation runs.
        spatial.validate();
        Vector3f center = new Vector3f();
        // The branches are chosen by ordinal, so reordering the constants would change which
        // computation each one gets.
        switch (this.ordinal()) {
            case 0:
                Vector3f min = new Vector3f();
                Vector3f max = new Vector3f();
                spatial.computeBounds(min, max);
                VectorUtil.midpoint(min, max, center);
                return center;
            case 1:
                // Joint, at ordinal 1, always fails with an IllegalStateException that names the
                // constant.
                throw new IllegalStateException("heuristic = " + this);
            case 2:
                spatial.mean(center);
                return center;
            case 3:
                BoundingSphere sphere = new BoundingSphere();
                sphere.computeFromPoints(spatial.toFloatBuffer());
                sphere.getCenter(center);
                return center;
            default:
                throw new IllegalStateException("heuristic = " + this);
        }
    }
}
