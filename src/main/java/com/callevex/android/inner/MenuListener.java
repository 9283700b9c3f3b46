/*
 * Callback for a MenuBuilder: one method reports a chosen item, the other a change to the menu.
 */
package com.callevex.android.inner;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuListener {
	boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
		 void onMenuChanged(MenuBuilder menu);
}
