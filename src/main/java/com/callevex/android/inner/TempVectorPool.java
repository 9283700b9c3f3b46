/*
 * Pool of reusable scratch math objects, so that hot code can borrow vectors, matrices and arrays
 * without allocating. obtain takes the slot at the current depth of the holder and raises the
 * depth, creating an instance only the first time that depth is reached. release lowers the depth
 * and checks that the instance being released is the one on top. Instances are reused across
 * calls, so their contents are stale when borrowed and must not be used after release.
 */
package com.callevex.android.inner;

import com.jme3.bounding.BoundingBox;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Matrix3f;
import com.jme3.math.Matrix4f;
import com.jme3.math.Plane;
import com.jme3.math.Quaternion;
import com.jme3.math.Triangle;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.math.Vector4f;
import com.jme3.scene.Spatial;

import java.util.ArrayList;

/**
 * Per-thread stack of scratch math objects; every {@link #obtain()} must be
 * matched by a {@link #release()} in reverse order.
 */
public final class TempVectorPool {

    /**
     * obtain and release both look up the holder here, and release compares against that holder's
     * top slot, so each pair must use the same holder.
     */
    public static final ThreadLocalPool pool = new ThreadLocalPool(6);

    /**
     * Set by obtain and cleared by release; a second release on the same instance throws.
     */
    public boolean inUse = false;

    public final BoundingBox boundingBox;
    public final float[] scratchFloats;
    public final float[] scratchFloats2;
    public final float[] scratchFloats3;
    public final Triangle triangle;
    public final ColorRGBA color;
    public final Vector3f vec3A;
    public final Vector3f vec3B;
    public final Vector3f vec3C;
    public final Vector3f vec3D;
    public final Vector3f vec3E;
    public final Vector3f vec3F;
    public final Vector3f vec3G;
    public final Vector3f vec3H;
    public final Vector3f vec3I;
    public final Vector3f vec3J;
    public final Vector4f vec4A;
    public final Vector4f vec4B;
    public final Vector2f vec2A;
    public final Vector2f vec2B;
    public final Matrix3f matrix3;
    public final Matrix4f matrix4;
    public final Quaternion quatA;
    public final Quaternion quatB;
    public final com.jme3.math.a workArrays;
    public final Plane plane;
    public final float[] floatsA;
    public final float[] floatsB;
    public final float[] floatsC;
    public final float[] floatsD;
    public final float[] floatsE;
    public final Spatial[] spatials;
    public final float[] floats16;
    public final TempResults results;
    public final ArrayList list;

    public TempVectorPool() {
        DirectBuffers.allocateIntBuffer(1);
        DirectBuffers.allocateIntBuffer(16);
        DirectBuffers.allocateFloatBuffer(16);
        boundingBox = new BoundingBox();
        // The scratch arrays are sized once here, so borrowing code must stay within 1536 or 2048
        // floats.
        scratchFloats = new float[1536];
        scratchFloats2 = new float[1536];
        scratchFloats3 = new float[2048];
        triangle = new Triangle();
        color = new ColorRGBA();
        vec3A = new Vector3f();
        vec3B = new Vector3f();
        vec3C = new Vector3f();
        vec3D = new Vector3f();
        vec3E = new Vector3f();
        vec3F = new Vector3f();
        vec3G = new Vector3f();
        vec3H = new Vector3f();
        vec3I = new Vector3f();
        vec3J = new Vector3f();
        vec4A = new Vector4f();
        vec4B = new Vector4f();
        new Vector3f();
        new Vector3f();
        new Vector3f();
        vec2A = new Vector2f();
        vec2B = new Vector2f();
        matrix3 = new Matrix3f();
        matrix4 = new Matrix4f();
        new Matrix4f();
        quatA = new Quaternion();
        quatB = new Quaternion();
        com.jme3.math.a ar = new com.jme3.math.a();
        ar.a = new float[3];
        ar.b = new Vector3f[3];
        workArrays = ar;
        plane = new Plane();
        floatsA = new float[3];
        floatsB = new float[3];
        floatsC = new float[3];
        floatsD = new float[3];
        floatsE = new float[3];
        spatials = new Spatial[32];
        floats16 = new float[16];
        results = new TempResults();
        list = new ArrayList<>();
    }

    public static TempVectorPool obtain() {
        ItemArrayHolder holder = (ItemArrayHolder) pool.get();
        // An instance already in the slot at this depth is reused, so once depth 2 has been
        // reached, later calls at that depth allocate nothing.
        TempVectorPool instance = holder.items[holder.size];
        if (instance == null) {
            instance = new TempVectorPool();
            holder.items[holder.size] = instance;
        }
        // The depth rises before returning; for example, two nested obtain calls take slots 0 and
        // 1 and leave size at 2.
        holder.size++;
        instance.inUse = true;
        return instance;
    }

    public final void release() {
        // The flag is checked first, so a double release is caught before size is lowered.
        if (!inUse) {
            throw new IllegalStateException("This instance of TempVars was already released!");
        }
        inUse = false;
        ItemArrayHolder holder = (ItemArrayHolder) pool.get();
        // Size is lowered before the identity check. For example, obtain A, obtain B, then release
        // A lowers size to 1, finds B in slot 1 and throws, with A already marked free.
        int index = --holder.size;
        if (holder.items[index] != this) {
            throw new IllegalStateException(
                    "An instance of TempVars has not been released in a called method!");
        }
    }
}
