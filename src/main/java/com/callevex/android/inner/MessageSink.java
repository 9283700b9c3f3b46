package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members to KMappedMarker and serves only as a type.
 */
public interface MessageSink extends KMappedMarker {
}
