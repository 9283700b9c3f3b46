/*
 * Ignores the converter and returns a new TabIndicatorInterpolator(3) on each call. All instances
 * count as equal by type, and the constant hash code matches.
 */
package com.callevex.android.inner;

public final class DefaultFactory implements ResourceLoader {
    @Override
    public final VectorizedSpec create(TwoWayConverter converter){
        return new TabIndicatorInterpolator(3);
    }

    @Override
    public final boolean equals(Object obj){
        return obj instanceof DefaultFactory;
    }

    @Override
    public final int hashCode(){
        return 0;
    }
}
