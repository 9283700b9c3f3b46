/*
 * Declares one operation that combines two long values and a layout direction into a long.
 */
package com.callevex.android.inner;

public interface TimeResolver {

    TimeResolverCompanion Companion = TimeResolverCompanion.INSTANCE;

    long resolve(long first, long second, LayoutDirection direction);
}
