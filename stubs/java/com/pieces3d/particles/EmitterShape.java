// Stand-in for the particle library's emitter shape under com.pieces3d (not served): a sphere whose
// surface points are the emission points, each emitting outwards.
package com.pieces3d.particles;

import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;

public class EmitterShape {
    private final float radius;
    private final Vector3f nextDirection = new Vector3f(Vector3f.UNIT_Y);
    private final Vector3f nextTranslation = new Vector3f();
    private final Vector3f randomTranslation = new Vector3f();
    private int index = -1;

    public EmitterShape(float radius) {
        this.radius = radius;
    }

    /** Picks the next emission point: a random direction and the surface point along it. */
    public void setNext() {
        index++;
        float z = FastMath.nextRandomFloat() * 2f - 1f;
        float angle = FastMath.nextRandomFloat() * FastMath.TWO_PI;
        float ring = FastMath.sqrt(1f - z * z);
        nextDirection.set(ring * FastMath.cos(angle), ring * FastMath.sin(angle), z);
        nextDirection.mult(radius, nextTranslation);
    }

    /** Count of points picked so far, less one. */
    public int getIndex() {
        return index;
    }

    public Vector3f getNextTranslation() {
        return nextTranslation;
    }

    public Vector3f getNextDirection() {
        return nextDirection;
    }

    /** A random offset inside the sphere. */
    public Vector3f getRandomTranslation() {
        float scale = radius * FastMath.nextRandomFloat();
        return randomTranslation.set(FastMath.nextRandomFloat() - 0.5f, FastMath.nextRandomFloat() - 0.5f, FastMath.nextRandomFloat() - 0.5f)
                .normalizeLocal().multLocal(scale);
    }
}
