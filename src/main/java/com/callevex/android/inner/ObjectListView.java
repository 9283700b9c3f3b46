package com.callevex.android.inner;

import java.util.List;

/**
 * Marker type that joins List with ContainerIterable and adds no methods.
 */
public interface ObjectListView extends List, ContainerIterable {
}
