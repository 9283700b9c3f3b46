/*
 * Two shapes, Circular and Square, with ordinals in declaration order.
 */
package com.callevex.android.inner;

public enum ShapeType {
    Circular,
    Square;

    private ShapeType() {
    }
}
