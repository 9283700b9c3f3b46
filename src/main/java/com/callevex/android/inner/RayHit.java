/*
 * Pairs a jME3 BIHNode with two float bounds, tMin and tMax, fixed at construction.
 */
package com.callevex.android.inner;

import com.jme3.collision.bih.BIHNode;

public final class RayHit {
   public final BIHNode node;
   public final float tMax;
   public final float tMin;

   public RayHit(BIHNode node, float tMin, float tMax) {
      this.node = node;
      this.tMin = tMin;
      this.tMax = tMax;
   }
}
