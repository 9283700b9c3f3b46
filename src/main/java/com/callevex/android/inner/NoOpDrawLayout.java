/*
 * A view group whose dispatchDraw does nothing, so it draws none of its children.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDrawLayout extends NoLayoutViewGroup {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    public NoOpDrawLayout(Context context) {
        super(context);
    }
}
