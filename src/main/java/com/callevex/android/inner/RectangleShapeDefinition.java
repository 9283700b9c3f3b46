/*
 * Describes a rectangle shape with a label, position, size, brush and clip flag, in one of two
 * kinds fixed by the constructor. The zs/rs/ss constructor sets kind 0 and the ss/ss/xs
 * constructor sets kind 1. a builds a p06 for kind 0 and an e66 for any other kind, passing the
 * density, callback and this definition. toString formats position and size only for kind 0.
 */
package com.callevex.android.inner;

public final class RectangleShapeDefinition implements t81 {

    public final int kind;
    public final String label;
    public final zs position;
    public final Object size;
    public final boolean clipEnabled;
    public final ss brush;

    public RectangleShapeDefinition(String label, ss brush, ss position, xs size, boolean clipEnabled) {
        this.kind = 1;
        this.label = label;
        this.brush = brush;
        this.position = position;
        this.size = size;
        this.clipEnabled = clipEnabled;
    }

    public RectangleShapeDefinition(String label, zs position, rs size, ss brush, boolean clipEnabled) {
        this.kind = 0;
        this.label = label;
        this.position = position;
        this.size = size;
        this.brush = brush;
        this.clipEnabled = clipEnabled;
    }

    @Override
    public final t71 a(d84 density, m74 layoutElementDataRef, t90 callback) {
        if(this.kind != 0){
            return new e66(density, callback, this);
        }
        return new p06(density, callback, this);
    }


    @Override
    public String toString() {
        if(this.kind != 0){
            return super.toString();
        }
        return "RectangleShape{position=" + this.position + ", size=" + (zs)this.size + "}";
    }
}
