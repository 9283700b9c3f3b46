/*
 * Copying, equality, hashing and text output all use w alone, and write the other three components
 * as constant zeros.
 */
package com.syrinia.mathd;

import java.io.Serializable;

/**
 *  A quaternion with double precision. Only the w component is stored;
 *  x, y and z are always zero.
 */
public final class Quatd implements Cloneable, Serializable {

    static final long serialVersionUID = 42L;

    public double w;
    
    public Quatd() {
        // The no-argument form gives w = 1.0, the identity rotation.
        this(1.0);
    }
    
    public Quatd(double w) {
        this.w = w;
    }
    
    @Override
    public Object clone() {
        return( new Quatd(this.w) );
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || o.getClass() != Quatd.class)
            return false;
        Quatd other = (Quatd) o;
        // Double.compare treats NaN as equal to itself and -0.0 as unequal to 0.0.
        if (Double.compare(this.w, other.w) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The three zero terms contribute nothing, since the bits of 0.0 are all zero, so the hash
        // depends only on w's bits times 31.
        long code = Double.doubleToLongBits(0.0)
                ^ (Double.doubleToLongBits(0.0) * 31)
                ^ (Double.doubleToLongBits(0.0) * 31)
                ^ (Double.doubleToLongBits(w) * 31);
        return ((int) (code ^ (code >> 32)));
    }

    @Override
    public String toString() {
        // Components are printed in the order x, y, z, then w.
        return "Quatd[0.0, 0.0, 0.0, " + w + "]";
    }

}
