package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * Marker type that joins List with KMappedMarker and adds no methods.
 */
public interface ObjectListView extends List, KMappedMarker {
}
