/*
 * Defines a singleton type named Unit, built with TypeFactory's unit mapping function.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class UnitType extends BaseType {
    public static final UnitType INSTANCE = new UnitType("Unit", TypeFactory.UNIT_FUNCTION);

    public UnitType(String name, TypeMapper mapper) {
        super(name, mapper);
    }
}
