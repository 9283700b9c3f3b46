/*
 * Constant value wrapping a Declaration whose type is read from the declaration, ignoring the
 * module.
 */
package com.callevex.android.inner;

public final class TypeValue extends ConstantValue2 {
    public TypeValue(Declaration value) {
        super(value);
    }

    @Override
    public final zp3 getType(ym4 module) {
        return ((Declaration)this.value).getType();
    }

    public TypeValue(Object value) {
        super(value);
    }
}
