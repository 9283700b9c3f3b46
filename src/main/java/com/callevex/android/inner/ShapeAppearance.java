/*
 * Mutable builder for per-corner shape parts: each of the four corners has a renderer, a size and
 * an edge. The no-argument constructor fills every part with arc paths, zero sizes and edge 0.
 * build copies all twelve references into a new spec without copying the part objects.
 */
package com.callevex.android.inner;

public final class ShapeAppearance {
  public ContentRenderer topLeft;
  public ContentRenderer topRight;
  public ContentRenderer bottomRight;
  public ContentRenderer bottomLeft;
  public RectMeasure topLeftSize;
  public RectMeasure topRightSize;
  public RectMeasure bottomRightSize;
  public RectMeasure bottomLeftSize;
  public EdgeShape topLeftEdge;
  public EdgeShape topRightEdge;
  public EdgeShape bottomRightEdge;
  public EdgeShape bottomLeftEdge;

  public ShapeAppearance() {
    this.topLeft = new ArcPathShape();
    this.topRight = new ArcPathShape();
    this.bottomRight = new ArcPathShape();
    this.bottomLeft = new ArcPathShape();
    this.topLeftSize = new FloatSizeValue(0.0F);
    this.topRightSize = new FloatSizeValue(0.0F);
    this.bottomRightSize = new FloatSizeValue(0.0F);
    this.bottomLeftSize = new FloatSizeValue(0.0F);
    this.topLeftEdge = new EdgeShape(0);
    this.topRightEdge = new EdgeShape(0);
    this.bottomRightEdge = new EdgeShape(0);
    this.bottomLeftEdge = new EdgeShape(0);
  }

  /**
   * The spec shares part objects with this builder. Reassigning a builder field later leaves the
   * spec unchanged, but mutating a shared part affects both.
   */
  public final ShapeSpec build() {
    ShapeSpec spec = new ShapeSpec(0);
    spec.topLeft = this.topLeft;
    spec.topRight = this.topRight;
    spec.bottomRight = this.bottomRight;
    spec.bottomLeft = this.bottomLeft;
    spec.topLeftSize = this.topLeftSize;
    spec.topRightSize = this.topRightSize;
    spec.bottomRightSize = this.bottomRightSize;
    spec.bottomLeftSize = this.bottomLeftSize;
    spec.topLeftEdge = this.topLeftEdge;
    spec.topRightEdge = this.topRightEdge;
    spec.bottomRightEdge = this.bottomRightEdge;
    spec.bottomLeftEdge = this.bottomLeftEdge;
    return spec;
  }

  // Leaves every part unset.
  public ShapeAppearance(int marker) {
  }
}
