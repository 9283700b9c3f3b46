/*
 * Ranks visibilities by openness: both private kinds weigh 0, internal and protected weigh 1, and
 * public weighs 2, in a map built once at class load.
 */
package com.callevex.android.inner;

public abstract class TypeWeights {
    public static final LinkedMap weightByType;

    static {
        LinkedMap builder = new LinkedMap();
        builder.put(PrivateThisVisibility.INSTANCE, 0);
        builder.put(PrivateVisibility.INSTANCE, 0);
        builder.put(InternalVisibility.INSTANCE, 1);
        builder.put(ProtectedVisibility.INSTANCE, 1);
        builder.put(PublicVisibility.INSTANCE, 2);
        weightByType = builder.build();
    }
}
