/*
 * Pairs a jME scene Spatial with a row and column position.
 */
package com.callevex.android.inner;

import com.jme3.scene.Spatial;

public final class SpatialSlot {
    public int column;
    public int row;
    public Spatial spatial;
}
