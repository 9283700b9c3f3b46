/*
 * Declares the four callbacks an action mode makes with its menu: create, prepare, item click and
 * destroy, each given the mode.
 */
package com.callevex.android.inner;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem menuItem);

    boolean onCreateActionMode(ActionModeBase mode, Menu menu);

    void onDestroyActionMode(ActionModeBase mode);

    boolean onPrepareActionMode(ActionModeBase mode, Menu menu);
}
