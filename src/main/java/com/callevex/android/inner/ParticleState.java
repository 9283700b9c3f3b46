/*
 * Mutable state for one particle. The vectors and color are final and created once per instance,
 * so they change in place. The color starts fully zero and age starts at 0.
 */
package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;

public final class ParticleState {
    public final Vector3f position = new Vector3f();
    public final Vector3f velocity = new Vector3f();
    public float lifetime;
    public float speed;
    public float scale;
    public float rotation;
    public final ColorRGBA color = new ColorRGBA(0.0f, 0.0f, 0.0f, 0.0f);
    public int age = 0;
    public float radius;
}
