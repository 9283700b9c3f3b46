/*
 * Fills switch lookup tables when the class loads. Each table is an int array sized to an enum's
 * values().length, and the slot at an ordinal holds the case number a switch uses for that
 * constant. Only the ProtoModality and MemberModality tables are stored in public fields. The
 * other tables are filled as local arrays inside the same static block.
 */
package com.callevex.android.inner;

// Switch tables mapping enum ordinals to case numbers
public abstract class EnumSwitchMaps {
    /**
     * Ordinals 0 to 3 map in order to cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$play$android$inner$ProtoModality;
    /**
     * Not in ordinal order: ordinal 0 gives 1, 2 gives 2, 3 gives 3 and 1 gives 4.
     */
    public static final int[] $SwitchMap$com$play$android$inner$MemberModality;

    static {
        int[] protoModalities = new int[ProtoModality.values().length];
        // Each store sits in its own try, so a NoSuchFieldError stops only that entry; slots never
        // set stay 0, which matches no case in a switch.
        try {
            protoModalities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoModalities[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoModalities[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoModalities[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$ProtoModality = protoModalities;
        int[] memberModalities = new int[MemberModality.values().length];
        try {
            memberModalities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the Companion field does not change the stored value; only the slot index
            // decides the mapping.
            MemberModalityCompanion companion = MemberModality.Companion;
            memberModalities[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MemberModalityCompanion companion = MemberModality.Companion;
            memberModalities[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MemberModalityCompanion companion = MemberModality.Companion;
            memberModalities[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Visibility ordinals map as 0 to 1, 1 to 2, 4 to 3, 2 to 4, 3 to 5 and 5 to 6.
        int[] visibilities = new int[ProtoVisibility.values().length];
        try {
            visibilities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Class kind ordinals 0 to 6 map in order to cases 1 to 7.
        int[] classKinds = new int[ProtoClassKind.values().length];
        try {
            classKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            classKinds[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The MemberModality table is assigned to its field only here, after the visibility and
        // class kind tables are built.
        $SwitchMap$com$play$android$inner$MemberModality = memberModalities;
        // KotlinClassKind ordinals 0 to 5 map in order to cases 1 to 6.
        int[] kotlinClassKinds = new int[KotlinClassKind.values().length];
        try {
            kotlinClassKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KotlinClassKind kind = KotlinClassKind.CLASS;
            kotlinClassKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KotlinClassKind kind = KotlinClassKind.CLASS;
            kotlinClassKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            KotlinClassKind kind = KotlinClassKind.CLASS;
            kotlinClassKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            KotlinClassKind kind = KotlinClassKind.CLASS;
            kotlinClassKinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            KotlinClassKind kind = KotlinClassKind.CLASS;
            kotlinClassKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Variance ordinals 0 to 2 map to cases 1 to 3, and the projection ordinals 0 to 3 below
        // map to 1 to 4.
        int[] protoVariances = new int[ProtoTypeVariance.values().length];
        try {
            protoVariances[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariances[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariances[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] projections = new int[ProtoProjection.values().length];
        try {
            projections[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            projections[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            projections[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            projections[3] = 4;
        } catch (NoSuchFieldError e) {}
        // TypeVariance is shifted: ordinal 1 gives 1, 2 gives 2 and 0 gives 3.
        int[] typeVariances = new int[TypeVariance.values().length];
        try {
            typeVariances[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            typeVariances[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            typeVariances[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
