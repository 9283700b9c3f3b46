/*
 * Holds one shared PrimitiveDescriptor per primitive kind (boolean, char, byte, short, int, float,
 * long, double) as static constants, plus a companion object. toString is handed to
 * ToStringHelper.describe.
 */
package com.callevex.android.inner;

/**
 * Abstract, so these constants are reached through the class and not through instances.
 */
public abstract class PrimitiveTypeDescriptor {
    public static final EmptyMarkerOne Companion = new EmptyMarkerOne();
    public static final PrimitiveDescriptor booleanType = new PrimitiveDescriptor(Type2.BOOLEAN);
    public static final PrimitiveDescriptor charType = new PrimitiveDescriptor(Type2.CHAR);
    public static final PrimitiveDescriptor byteType = new PrimitiveDescriptor(Type2.BYTE);
    public static final PrimitiveDescriptor shortType = new PrimitiveDescriptor(Type2.SHORT);
    public static final PrimitiveDescriptor intType = new PrimitiveDescriptor(Type2.INT);
    public static final PrimitiveDescriptor floatType = new PrimitiveDescriptor(Type2.FLOAT);
    public static final PrimitiveDescriptor longType = new PrimitiveDescriptor(Type2.LONG);
    public static final PrimitiveDescriptor doubleType = new PrimitiveDescriptor(Type2.DOUBLE);

    @Override
    public final String toString() {
        return ToStringHelper.describe(this);
    }
}
