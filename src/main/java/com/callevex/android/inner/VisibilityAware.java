/*
 * Node element that reports its current VisibilityState on request.
 */
package com.callevex.android.inner;

public interface VisibilityAware extends NodeElement {
    VisibilityState getVisibility();
}
