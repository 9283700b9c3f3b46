package com.callevex.android.inner;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * The returned insets are what gets passed on, possibly changed from those received.
     */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
