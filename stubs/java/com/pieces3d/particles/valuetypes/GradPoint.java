// Stand-in for the particle library's GradPoint under com.pieces3d (not served): one colour stop of a
// Gradient, at a position from 0 to 1.
package com.pieces3d.particles.valuetypes;

import com.jme3.math.ColorRGBA;

public class GradPoint {
    public final ColorRGBA color;
    public final float position;

    public GradPoint(ColorRGBA color, float position) {
        this.color = color;
        this.position = position;
    }
}
