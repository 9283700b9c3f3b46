/*
 * Static helpers that call Window.Callback methods taking a SearchEvent or an action-mode type
 * directly on the given callback.
 */
package com.callevex.android.inner;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackCompat {
    public static boolean searchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    /**
     * type is passed through unchanged, for example ActionMode.TYPE_PRIMARY or
     * ActionMode.TYPE_FLOATING.
     */
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
}
