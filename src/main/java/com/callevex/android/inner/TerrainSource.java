/*
 * Supplies a height map as floats and a Material looked up by a Vector3f.
 */
package com.callevex.android.inner;

import com.jme3.material.Material;
import com.jme3.math.Vector3f;

public interface TerrainSource {
    float[] getHeightMap();

    Material getMaterial(Vector3f vector3f);
}
