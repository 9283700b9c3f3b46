/*
 * Interface that adds a single no-argument refresh method to Marker7.
 */
package com.callevex.android.inner;

public interface Refreshable2 extends Marker7 {

    void refresh();
}
