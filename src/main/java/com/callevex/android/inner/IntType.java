/*
 * Named integer type with one shared instance, "Int", using the default mapper.
 */
package com.callevex.android.inner;

public final class IntType extends NamedType {

    public static final IntType INT_TYPE = new IntType("Int", TypeDefaults.DEFAULT);

    public IntType(String name, TypeMapper target) {
        super(name, target);
    }
}
