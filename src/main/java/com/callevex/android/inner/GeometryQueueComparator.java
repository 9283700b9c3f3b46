/*
 * Orders render geometries by material sort id and then by depth along the camera's view
 * direction, smaller depth first. Depth is computed once per geometry and cached in its
 * queueDistance field, with negative infinity marking an uncached value. setCamera must therefore
 * be called before comparing any geometry whose depth is not cached yet.
 */
package com.callevex.android.inner;

import com.jme3.material.Material;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;

public final class GeometryQueueComparator implements CameraAwareComparator
{
    public Camera camera;
    /**
     * tempLocation and tempDirection are scratch vectors that every computeDistance call
     * overwrites.
     */
    public final Vector3f tempLocation;
    public final Vector3f tempDirection;

    public GeometryQueueComparator() {
        super();
        this.tempLocation = new Vector3f();
        this.tempDirection = new Vector3f();
    }

    @Override
    public final void setCamera(final Camera camera) {
        this.camera = camera;
    }

    /**
     * Depth is the dot product of (centre minus camera location) with the camera direction. For
     * example, a centre at (0,0,10) seen from the origin looking along +z gives 10. The
     * world-bound centre is used when a bound exists, otherwise the world translation. A null
     * geometry gets negative infinity.
     */
    public final float computeDistance(final Geometry geometry) {
        if (geometry == null) {
            return Float.NEGATIVE_INFINITY;
        }
        float queueDistance = geometry.queueDistance;
        if (queueDistance != Float.NEGATIVE_INFINITY) {
            return queueDistance;
        }
        final Vector3f location = this.camera.getLocation();
        final Vector3f direction = this.camera.getDirection(this.tempDirection);
        Vector3f vector3f;
        if (geometry.getWorldBound() != null) {
            vector3f = geometry.getWorldBound().getCenter();
        }
        else {
            vector3f = geometry.getWorldTranslation();
        }
        queueDistance = vector3f.subtract(location, this.tempLocation).dot(direction);
        final Geometry geometry2 = geometry;
        final float queueDistance2 = queueDistance;
        geometry2.queueDistance = queueDistance2;
        return queueDistance;
    }
    
    /**
     * A lower material sort id sorts first regardless of depth. On a tie, the smaller depth comes
     * first and equal depths return 0. Example: same sort id, depths 2 and 5 give -1.
     */
    @Override
    public final int compare(final Object o, final Object o2) {
        final Geometry geometry = (Geometry)o;
        final Geometry geometry2 = (Geometry)o2;
        final Material material = geometry.getMaterial();
        final Material material2 = geometry2.getMaterial();
        int n;
        if ((n = Integer.compare(material.getSortId(), material2.getSortId())) == 0) {
            float computeDistance;
            float computeDistance2;
            if ((computeDistance = this.computeDistance(geometry)) == (computeDistance2 = this.computeDistance(geometry2))) {
                return 0;
            }
            if (computeDistance < computeDistance2) {
                n = -1;
            }
            else {
                n = 1;
            }
        }
        return n;
    }
}
