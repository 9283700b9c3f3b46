/*
 * Declares two enum constants that name opposite conversion directions; the enum has no fields or
 * behavior.
 */
package com.callevex.android.inner;

public enum ConvertDirection {
   LightToSpatial(),
   SpatialToLight();
}
