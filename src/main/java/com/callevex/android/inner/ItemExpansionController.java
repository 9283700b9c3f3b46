/*
 * Reads and sets an expanded flag for an item, given a MenuBuilder on each call.
 */
package com.callevex.android.inner;
import androidx.appcompat.view.menu.MenuBuilder;

public interface ItemExpansionController {

    boolean isExpanded(MenuBuilder connection);

    void setExpanded(MenuBuilder connection, boolean expanded);
}
