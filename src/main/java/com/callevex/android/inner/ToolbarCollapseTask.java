/*
 * Runnable for Toolbar work, picked by kind.
 */
package com.callevex.android.inner;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Collapses the expanded action view only when both the presenter and its expanded
                // item exist; otherwise it does nothing.
                ExpandedViewPresenter presenter = this.toolbar.M;
                ExpandableMenuItem item = presenter == null ? null : presenter.expandedItem;
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            default:
                // Any kind other than 0 calls n().
                this.toolbar.n();
                return;
        }
    }
}
