/*
 * Plain mutable particle state: position, direction, speed, RGBA color and size, stored in jME
 * math types.
 */
package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;

public final class ColoredParticle {
    public Vector3f position;
    public Vector3f direction;
    public float speed;
    public ColorRGBA color;
    public float size;
}
