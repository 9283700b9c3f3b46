package com.callevex.android.inner;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

/**
 * Callback that receives a view with its window insets and returns the insets to apply.
 */
public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
