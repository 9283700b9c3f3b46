// Stand-in for the particle library's Gradient under com.pieces3d (not served): colour stops kept in
// order of position, sampled by linear blending.
package com.pieces3d.particles.valuetypes;

import com.jme3.math.ColorRGBA;

import java.util.ArrayList;
import java.util.List;

public class Gradient {
    private final List<GradPoint> points = new ArrayList<>();

    /** Orders two stops by position. */
    public static int a(GradPoint first, GradPoint second) {
        return Float.compare(first.position, second.position);
    }

    public Gradient addGradPoint(ColorRGBA color, float position) {
        points.add(new GradPoint(color, position));
        points.sort(Gradient::a);
        return this;
    }

    /** The colour at percent (0 to 1); before the first or after the last stop it is that stop's colour. */
    public ColorRGBA getValueColor(float percent, ColorRGBA store) {
        if (points.isEmpty()) {
            return store.set(ColorRGBA.White);
        }
        GradPoint previous = points.get(0);
        if (percent <= previous.position) {
            return store.set(previous.color);
        }
        for (GradPoint next : points) {
            if (percent <= next.position) {
                float span = next.position - previous.position;
                return store.interpolateLocal(previous.color, next.color, span == 0f ? 1f : (percent - previous.position) / span);
            }
            previous = next;
        }
        return store.set(previous.color);
    }
}
