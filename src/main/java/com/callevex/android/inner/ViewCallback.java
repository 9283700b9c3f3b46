/*
 * Receives view creation, recycling and scroll notifications; handling creation is optional, the
 * other two are required.
 */
package com.callevex.android.inner;

import android.view.View;

public abstract class ViewCallback {
    public void onViewCreated(View view) {
    }

    public abstract void onViewRecycled(View view);

    public abstract void onViewScrolled(View view, int i);
}
