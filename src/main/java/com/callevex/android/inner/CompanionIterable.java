/*
 * Abstract Iterable base, marked for Kotlin mapping, carrying one static IterableCompanion.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CompanionIterable implements Iterable, KMappedMarker {
    public static final IterableCompanion Companion = new IterableCompanion();
}
