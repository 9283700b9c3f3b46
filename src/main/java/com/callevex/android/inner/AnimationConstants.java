/*
 * The static initializer fills a three-slot TypedPayload with float entries, passes it through
 * CollectionsUtil.wrap, and sets FULL_ALPHA_DURATION to 2.
 */
package com.callevex.android.inner;

public abstract class AnimationConstants {
    public static final float FULL_ALPHA_DURATION;

    static {
        TypedPayload typedPayload = new TypedPayload(3);
        typedPayload.offset = 1000;
        // The entries hold 1.0 at keys 0 and 499 and 0.0 at keys 500 and 999.
        typedPayload.putFloat(0, Float.valueOf(1.0f));
        typedPayload.putFloat(499, Float.valueOf(1.0f));
        typedPayload.putFloat(500, Float.valueOf(0.0f));
        typedPayload.putFloat(999, Float.valueOf(0.0f));
        CollectionsUtil.wrap(new hp3(typedPayload));
        FULL_ALPHA_DURATION = 2;
    }
}
