// Stand-in for the particle library's ValueType under com.pieces3d (not served): a particle start
// value that is a random pick between two numbers, a colour or a colour gradient.
package com.pieces3d.particles.valuetypes;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;

public class ValueType {
    private final float min;
    private final float max;
    private final ColorRGBA color;
    private final Gradient gradient;

    private ValueType(float min, float max, ColorRGBA color, Gradient gradient) {
        this.min = min;
        this.max = max;
        this.color = color;
        this.gradient = gradient;
    }

    /** A random pick between min and max. */
    public ValueType(float min, float max) {
        this(min, max, null, null);
    }

    public ValueType(ColorRGBA color) {
        this(0f, 0f, color.clone(), null);
    }

    public ValueType(Gradient gradient) {
        this(0f, 0f, null, gradient);
    }

    /** percent is the emitter's run so far (0 to 1), random a number from 0 to 1 drawn for the particle. */
    public float getValue(float percent, float random) {
        return min + (max - min) * random;
    }

    /** The number value on all three axes. */
    public Vector3f getValue3f(float percent, float random, Vector3f store) {
        float value = getValue(percent, random);
        return store.set(value, value, value);
    }

    /** A gradient is sampled at percent; a number value gives a grey of that brightness. */
    public ColorRGBA getValueColor(float percent, float random, ColorRGBA store) {
        if (gradient != null) {
            return gradient.getValueColor(percent, store);
        }
        if (color != null) {
            return store.set(color);
        }
        float value = getValue(percent, random);
        return store.set(value, value, value, 1f);
    }
}
