/*
 * Stores copies of 3D vectors in a hash set and derives from them bounds, centroid, sample
 * covariance, the square root of the largest lengthSquared value, a packed float buffer and a text
 * dump. Vectors that are equal are stored once, so counts and means cover distinct vectors only.
 * The set's iteration order decides the order in the buffer and the text.
 */
package com.callevex.android.inner;

import com.jme3.math.Matrix3f;
import com.jme3.math.Vector3f;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Logger;

public final class Vector3fSet implements Vector3fContainer {
    
    static {
        Logger.getLogger(Vector3fSet.class.getName());
    }

    public final HashSet vectors;

    public Vector3fSet(int size) {
        // size only sets the initial HashSet capacity; the set can grow beyond it.
        ArgumentChecks.requirePositive(size, "number of vectors");
        this.vectors = new HashSet(size);
    }

    ///// OVERRIDE METHODS /////

    @Override
    public final void add(Vector3f v) {
        Logger logger = ArgumentChecks.logger;
        // Storing a clone means later changes to the caller's vector leave the set unchanged; a
        // clone equal to a vector already stored is not added.
        this.vectors.add(v.clone());
    }

    @Override
    public final int size() {
        return this.vectors.size();
    }

    @Override
    public final void getBounds(Vector3f storeMaxima, Vector3f storeMinima) {
        // setup initial values for bounds
        storeMaxima.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Starting at opposite infinities lets the first vector set both bounds; an empty set
        // leaves the maxima at negative infinity and the minima at positive infinity.
        storeMinima.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);

        for (Vector3f v : (HashSet<Vector3f>) this.vectors) {
            // updates bounds
            VectorMath.accumulateMinima(storeMinima, v);
            VectorMath.accumulateMaxima(storeMaxima, v);
        }
    }

    @Override
    public final Matrix3f getCovariance() {
        float icovar;

        Matrix3f covar = new Matrix3f();
        HashSet set = this.vectors;
        int nd;
        int i;
        int k;
        float[] diffm = new float[3];

        // number of position vectors
        nd = set.size();

        // center of mass for n position vectors
        Vector3f cmass = this.getCentroid(null);

        // compute covariance matrix

        // set to zero
        covar.zero();

        Iterator iter = set.iterator();

        while (iter.hasNext()) {
            // position vector
            Vector3f v = (Vector3f) iter.next();

            diffm[0] = v.x - cmass.x;
            diffm[1] = v.y - cmass.y;
            diffm[2] = v.z - cmass.z;

            // Only the upper triangle (k >= i) is summed here and mirrored after scaling; e.g.
            // deviations (1,2,0) add 2 to entry (0,1).
            for (i = 0; i < 3; i++) {
                for (k = i; k < 3; k++) {
                    icovar = covar.get(i, k);
                    covar.set(i, k, icovar + diffm[ i ] * diffm[ k ]);
                }
            }
        }

        // n - 1 gives the sample covariance: vectors (0,0,0) and (2,0,0) have centroid (1,0,0),
        // deviations -1 and 1, sum 2 at (0,0), divided by 1 gives 2. With one vector this float
        // division is 0/0, so entries become NaN.
        float divisor = (nd - 1);

        for (i = 0; i < 3; i++) {
            for (k = i; k < 3; k++) {
                icovar = (covar.get(i, k)) / divisor;
                covar.set(i, k, icovar);
                covar.set(k, i, icovar);
            }
        }

        return covar;
    }

    @Override
    public final Vector3f getCentroid(Vector3f c) {
        HashSet set = this.vectors;
        int size = set.size();
        if (c == null) {
            c = new Vector3f();
        }
        // Zeroing is needed because a vector passed in by the caller is reused as the running sum.
        c.zero();

        Iterator iter = set.iterator();

        while (iter.hasNext()) {
            Vector3f v = (Vector3f) iter.next();
            c.addLocal(v);
        }

        // With an empty set the sum and count are both zero, so every component becomes NaN.
        c.divideLocal(size);

        return c;
    }

    @Override
    public final FloatBuffer toFloatBuffer() {
        HashSet vset = this.vectors;

        // create float buffer to hold the coordinates
        FloatBuffer hbuffer = NativeBuffers.createFloatBuffer(vset.size() * 3);

        // feed vertices to the buffer
        for (Vector3f v : (HashSet<Vector3f>) this.vectors) {
            // Three floats per vector in x, y, z order fill the buffer's capacity exactly.
            hbuffer.put(v.x);
            hbuffer.put(v.y);
            hbuffer.put(v.z);
        }

        // Be sure to turn the buffer around first
        ((Buffer) hbuffer).flip();
        
        // After the flip the position is 0 and the limit is the count written, so readers start at
        // the first coordinate.
        return hbuffer;
    }

    @Override
    public final float getMaxDistance() {
        double d;
        double dmax = 0.0;
        for (Vector3f next : (HashSet<Vector3f>) this.vectors) {
            // Squared values are compared so that one square root is taken at the end; an empty
            // set returns 0.
            d = VectorMath.lengthSquared(next);
            if (d > dmax) {
                dmax = d;
            }
        }
        return (float) Math.sqrt(dmax);
    }

    @Override
    public final String toString() {
        HashSet v = this.vectors;
        int n = v.size();

        // Allows 32 characters per vector to start with; the builder grows if it needs more.
        StringBuilder sbuf = new StringBuilder(32 * n);
        sbuf.append("VectorSet[ n=");
        sbuf.append(n);
        String newline = System.lineSeparator();
        sbuf.append(newline);
        for (Vector3f v1 : (HashSet<Vector3f>) this.vectors) {
            sbuf.append("  ");
            sbuf.append(v1);
            sbuf.append(newline);
        }
        sbuf.append("]");
        sbuf.append(newline);

        return sbuf.toString();
    }
}
