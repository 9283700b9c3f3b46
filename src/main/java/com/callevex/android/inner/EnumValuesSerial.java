/*
 * Serializes a set of enum entries by recording only their enum class, then rebuilds the entries
 * from that class on deserialization through readResolve.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import kotlin.enums.EnumEntriesKt;

public final class EnumValuesSerial implements Serializable {
    private static final long serialVersionUID = 0L;
    private static final EnumValuesSerialCompanion Companion = new EnumValuesSerialCompanion();
    public final Class enumClass;

    public EnumValuesSerial(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The class comes from the array's runtime component type, so an array created as a
        // specific enum type works, while a plain Enum[] would record Enum, whose getEnumConstants
        // is null and fails the check in readResolve.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        Object[] enumConstants = this.enumClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "getEnumConstants(...)");
        return EnumEntriesKt.enumEntries((Enum[]) enumConstants);
    }
}
