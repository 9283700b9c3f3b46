/*
 * Popup menu click listener that forwards each click to one of three static SceneFragment
 * handlers, chosen by the kind given at construction: 0 for sort, 1 for payment, and any other
 * value for style.
 */
package com.callevex.android.inner;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brinotia.threedimen.fragment.SceneFragment;

public final class SceneMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final SceneFragment fragment;
    public final int kind;

    public SceneMenuClickListener(final SceneFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem it) {
        switch (this.kind) {
            case 0: {
                // The handler's return value is passed straight back, so the handler decides
                // whether the click counts as consumed.
                return SceneFragment.onSortMenuItemClick(this.fragment, it);
            }
            case 1: {
                return SceneFragment.onPaymentMenuItemClick(this.fragment, it);
            }
            default: {
                return SceneFragment.onStyleMenuItemClick(this.fragment, it);
            }
        }
    }
}
