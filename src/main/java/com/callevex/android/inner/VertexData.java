/*
 * Groups a vertex's position, normal and uv vectors, stored as passed, with a faces list that
 * starts empty.
 */
package com.callevex.android.inner;

import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;

import java.util.ArrayList;

public final class VertexData {
    public final ArrayList faces;
    public final Vector3f position;
    public final Vector3f normal;
    public final Vector2f uv;

    public VertexData(Vector3f vector3f, Vector3f vector3f2, Vector2f vector2f) {
        this.faces = new ArrayList<>();
        this.position = vector3f;
        this.normal = vector3f2;
        this.uv = vector2f;
    }
}
