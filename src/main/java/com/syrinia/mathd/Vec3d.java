/*
 * Carries no state, so every instance equals every other, and copying, hashing and printing return
 * fixed results.
 */
package com.syrinia.mathd;

import java.io.Serializable;

/**
 *  A three-component vector with double precision whose components
 *  are always zero.
 */
public final class Vec3d implements Cloneable, Serializable {

    static final long serialVersionUID = 42L;
    
    public Vec3d() {
    }
    
    @Override
    public Object clone() {
        return( new Vec3d() );
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || o.getClass() != Vec3d.class)
            return false;
        // Any two Vec3d instances are equal, which matches hashCode returning the same value for
        // all of them.
        return true;
    }

    @Override
    public int hashCode() {
        // Each term is the bit pattern of 0.0, which is zero, so code is 0 and the method returns
        // 0.
        long code = Double.doubleToLongBits(0.0)
                ^ (Double.doubleToLongBits(0.0) * 31)
                ^ (Double.doubleToLongBits(0.0) * 31);
        return ((int) (code ^ (code >> 32)));
    }

    @Override
    public String toString() {
        return "Vec3d[0.0, 0.0, 0.0]";
    }

}
