/*
 * Wraps a byte as a constant whose type is the module's BYTE primitive type and whose text reads
 * like "5.toByte()".
 */
package com.callevex.android.inner;

public final class ByteConstant extends ConstantValue {
    public ByteConstant(byte b) {
        super(Byte.valueOf(b));
    }

    @Override
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        return moduleDescriptor.h().getPrimitiveType(PrimitiveType.BYTE);
    }

    @Override
    public final String toString() {
        return ((Number) this.a).intValue() + ".toByte()";
    }
}
