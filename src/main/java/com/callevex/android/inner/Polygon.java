/*
 * Describes a named shape node with bounds, rotation, x and y scale, a point list and a child
 * list, all fixed at construction. equals compares every field by value, hashCode folds the same
 * fields into one number, and iteration goes through a PolygonIterator over this polygon.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Polygon extends ShapeNode implements Iterable, KMappedMarker {
   public final List children;
   public final float minX;
   public final float minY;
   public final float maxX;
   public final float maxY;
   public final String name;
   public final float rotation;
   public final float scaleX;
   public final float scaleY;
   public final List points;

   /**
    * The lists are stored as given, not copied, so later changes to them show through this polygon
    * and its equality and hash.
    */
   public Polygon(String name, float minX, float minY, float maxX, float maxY, float rotation, float scaleX, float scaleY, List points, ArrayList children) {
      this.name = name;
      this.minX = minX;
      this.minY = minY;
      this.maxX = maxX;
      this.maxY = maxY;
      this.rotation = rotation;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.points = points;
      this.children = children;
   }

   public final boolean equals(Object other) {
      boolean equal = false;
      if (this == other) {
         equal = true;
         return equal;
      } else if (other != null && other instanceof Polygon) {
         Polygon polygon = (Polygon)other;
         if (!Intrinsics.areEqual(this.name, polygon.name)) {
            return equal;
         }

         // Floats are compared with ==, so a NaN in any field makes two distinct polygons unequal,
         // while 0.0 and -0.0 count as equal.
         if (this.minX == polygon.minX && this.minY == polygon.minY && this.maxX == polygon.maxX && this.maxY == polygon.maxY && this.rotation == polygon.rotation && this.scaleX == polygon.scaleX && this.scaleY == polygon.scaleY) {
            if (!Intrinsics.areEqual(this.points, polygon.points)) {
               return equal;
            }

            if (!Intrinsics.areEqual(this.children, polygon.children)) {
               return equal;
            }

            return true;
         }
      }

      return equal;
   }

   public final int hashCode() {
      // Starts from the name's hash times 31 and folds in minX, minY, maxX, maxY, rotation, scaleX
      // and scaleY in that order with ErrorLogger.hashWithFloat; the name must not be null here.
      int hash = ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(ErrorLogger.hashWithFloat(this.name.hashCode() * 31, this.minX, 31), this.minY, 31), this.maxX, 31), this.maxY, 31), this.rotation, 31), this.scaleX, 31), this.scaleY, 31);
      int pointsHash = MiscUtils.hashOfList(this.points, hash, 31);
      // The points are folded in through MiscUtils.hashOfList, then the children's hash is added
      // on top rather than multiplied in.
      return this.children.hashCode() + pointsHash;
   }

   public Iterator iterator() {
      return (Iterator)(new PolygonIterator(this));
   }
}
