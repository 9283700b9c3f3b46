/*
 * Callback contract that receives the view when it is attached and again when it is detached.
 */
package com.callevex.android.inner;

import android.view.View;

public interface ViewAttachListener {

    void onViewAttached(View v);

    void onViewDetached(View v);
}
