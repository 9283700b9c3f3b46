/*
 * Empty final class with only a no-argument constructor; it carries no state.
 */
package com.callevex.android.inner;

public final class PlaceholderHolder5 {

    public PlaceholderHolder5() {
    }
}
