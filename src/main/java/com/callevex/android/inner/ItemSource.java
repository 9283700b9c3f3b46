/*
 * Interface that joins BaseSource and EventSource without adding members.
 */
package com.callevex.android.inner;

public interface ItemSource extends BaseSource, EventSource {
}
