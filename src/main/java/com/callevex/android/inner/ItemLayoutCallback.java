/*
 * Callback that receives a list of items, a measure scope and the total width and height as
 * floats. It returns nothing, so an implementation can only act through side effects.
 */
package com.callevex.android.inner;

import java.util.List;

public interface ItemLayoutCallback {
    void apply(final List items,
                           final ItemMeasureScope measureScope,
                           final float totalWidth,
                           final float totalHeight);
}
