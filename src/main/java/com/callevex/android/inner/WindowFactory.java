/*
 * Interface whose createWindow builds a ShapeOutline from a window id, a layout direction and a
 * density.
 */
package com.callevex.android.inner;

public interface WindowFactory {

  public ShapeOutline createWindow(long windowId, LayoutDirection layoutDirection, Measurer density);
}
