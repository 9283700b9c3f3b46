/*
 * Holds a diagonal 3x3 matrix as three doubles and gives it value semantics: copying, equality,
 * hashing and printing all treat the six off-diagonal entries as fixed zeros.
 */
package com.syrinia.mathd;

import java.io.Serializable;

/**
 *  A 3x3 matrix with double precision members.
 *  Only the diagonal entries are stored; all other entries are zero.
 */
public final class Matrix3d implements Cloneable, Serializable {

    static final long serialVersionUID = 42L;

    public double m22;
    public double m11;
    public double m00;
    
    /**
     * Starts as the identity matrix.
     */
    public Matrix3d() {
        m22 = 1.0;
        m11 = 1.0;
        m00 = 1.0;
    }

    // Leaves every diagonal entry at zero.
    public Matrix3d(int ignored) {
    }

    @Override
    public Object clone() {
        // Uses the int constructor so that no identity values are written before the copy.
        final Matrix3d clone = new Matrix3d(0);
        clone.m00 = this.m00;
        clone.m11 = this.m11;
        clone.m22 = this.m22;
        return clone;
    }
    
    @Override
    public boolean equals( Object o ) {
        if( o == this ) return( true );
        if( o == null || o.getClass() != Matrix3d.class ) return( false );
        Matrix3d other = (Matrix3d) o;
        // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, matching hashCode,
        // which also works on bit patterns.
        if( Double.compare(this.m00, other.m00) != 0 ) return( false );
        if( Double.compare(this.m11, other.m11) != 0 ) return( false );
        if( Double.compare(this.m22, other.m22) != 0 ) return( false );
        return( true );
    }

    @Override
    public int hashCode() {
        // Weights the nine entries 1 to 9 in row-major order; the off-diagonal terms use 0.0,
        // whose bit pattern is zero, so only m00, m11 and m22 (weights 1, 5 and 9) change the
        // result.
        long code = Double.doubleToLongBits(m00) ^ (Double.doubleToLongBits(0.0)*2)
                ^ (Double.doubleToLongBits(0.0)*3) ^ (Double.doubleToLongBits(0.0)*4)
                ^ (Double.doubleToLongBits(m11)*5) ^ (Double.doubleToLongBits(0.0)*6)
                ^ (Double.doubleToLongBits(0.0)*7) ^ (Double.doubleToLongBits(0.0)*8)
                ^ (Double.doubleToLongBits(m22)*9);
        // Folds the high 32 bits into the low 32 before narrowing to int.
        return( (int)(code ^ (code >> 32)) );
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Matrix3d[{");
        sb.append(m00).append(", 0.0, 0.0}, ");
        sb.append("{0.0, ").append(m11).append(", 0.0}, ");
        sb.append("{0.0, 0.0, ").append(m22).append("}]");
        return( sb.toString() );
    }
}
