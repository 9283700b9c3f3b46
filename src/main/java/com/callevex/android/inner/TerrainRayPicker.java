/*
 * Finds where a ray meets a jME3 terrain patch: for one local grid position, it fetches the two
 * triangles covering that cell and tests the ray against each. Hits are collected in a HitList,
 * and duplicates are rejected. Each call overwrites the picker's own scratch triangles and point.
 */
package com.callevex.android.inner;

import com.jme3.math.Ray;
import com.jme3.math.Triangle;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.terrain.geomipmap.TerrainPatch;
import com.jme3.terrain.geomipmap.TerrainQuad;

public final class TerrainRayPicker implements HeightfieldPicker {
    /**
     * Working pick state, built with fresh vectors and rays and a step size of 1.
     */
    public final PickState cache;
    public final Ray ray;
    public final Vector3f localPoint = new Vector3f();
    public final Triangle triangleA = new Triangle(new Vector3f(), new Vector3f(), new Vector3f());
    public final Triangle triangleB = new Triangle(new Vector3f(), new Vector3f(), new Vector3f());
    public final Ray scratchRay = new Ray();
    public boolean valid = true;
    public final TerrainQuad terrain;

    public TerrainRayPicker(TerrainQuad terrainQuad) {
        PickState cache = new PickState();
        cache.origin = new Vector3f();
        cache.direction = new Vector3f();
        cache.gridPosition = new Vector2f();
        cache.workVector = new Vector3f();
        cache.workRay = new Ray();
        cache.stepSize = 1;
        this.cache = cache;
        this.ray = new Ray();
        this.terrain = terrainQuad;
    }

    public static boolean addUniqueHit(HitList hits, TerrainPatch terrainPatch, Vector3f vector3f, Triangle triangle, float f) {
        // The point is cloned, so later writes to the caller's vector do not change the stored
        // hit.
        TerrainHit hit = new TerrainHit(vector3f.clone(), f);
        hit.patch = terrainPatch;
        hit.normal = triangle.getNormal();
        hit.triangleIndex = triangle.getIndex();
        for (int i = 0; i < hits.size(); i++) {
            TerrainHit existing = hits.getHit(i);
            // A hit is a duplicate only if its distance, patch identity, point and normal all
            // match; in that case the method returns false and adds nothing.
            if (existing.distance == hit.distance && existing.patch == hit.patch && existing.point.equals(hit.point) && existing.normal.equals(hit.normal)) {
                return false;
            }
        }
        hits.add(hit);
        return true;
    }

    public final boolean pickTriangle(float f, float f2, Ray ray, Vector3f vector3f, TerrainPatch terrainPatch, Triangle triangle) {
        boolean z = false;
        Vector3f vector3f2 = this.localPoint;
        vector3f2.set(f, 0.0f, f2);
        // Truncation goes toward zero, so -0.5 becomes cell 0 and passes the range check.
        int i = (int) vector3f2.x;
        int i2 = (int) vector3f2.z;
        Triangle triangle2 = this.triangleB;
        Triangle triangle3 = this.triangleA;
        // Both indices must lie between 0 and size minus 2; with a size of 33, x = 31.7 is
        // accepted and x = 32.0 is not.
        if (i < 0 || i >= terrainPatch.getSize() - 1 || i2 < 0 || i2 >= terrainPatch.getSize() - 1 ? false : terrainPatch.getSize() * i2 + i != -1) {
            Triangle[] gridTriangles = terrainPatch.getGridTriangles(f, f2);
            if (gridTriangles != null && gridTriangles.length != 0) {
                triangle3.set1(gridTriangles[0].get1());
                triangle3.set2(gridTriangles[0].get2());
                triangle3.set3(gridTriangles[0].get3());
                triangle2.set1(gridTriangles[1].get1());
                triangle2.set2(gridTriangles[1].get2());
                triangle2.set3(gridTriangles[1].get3());
                z = true;
            }
        }
        if (z) {
            // Triangle A is tried first, and the first hit copies its corners into the output
            // triangle.
            if (ray.intersectWhere(triangle3, vector3f)) {
                triangle.set(triangle3.get1(), triangle3.get2(), triangle3.get3());
                return true;
            } else if (ray.intersectWhere(triangle2, vector3f)) {
                triangle.set(triangle2.get1(), triangle2.get2(), triangle2.get3());
                return true;
            }
        }
        return false;
    }
}
