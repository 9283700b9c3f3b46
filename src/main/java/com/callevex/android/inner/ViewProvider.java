/*
 * Single-method interface for anything that can supply an Android View.
 */
package com.callevex.android.inner;

import android.view.View;

public interface ViewProvider {
    View getView();
}
