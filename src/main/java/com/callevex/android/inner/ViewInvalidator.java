/*
 * Stateless singleton that reports a view to its parent as an invalidated descendant and does
 * nothing when the view has no parent.
 */
package com.callevex.android.inner;

import android.view.ViewParent;

public final class ViewInvalidator {

    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    public final void invalidateDescendants(ComposeViewWrapper view) {
        ViewParent parent;
        if ((parent = view.getParent()) != null)
            parent.onDescendantInvalidated(view, view);
    }
}
