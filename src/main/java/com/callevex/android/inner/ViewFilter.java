/*
 * Single-method predicate that decides whether a given Android View is accepted.
 */
package com.callevex.android.inner;

import android.view.View;

public interface ViewFilter {
    boolean accept(View view);
}
