/*
 * Declares one way to build a StaticLayout from a LayoutParams value.
 */
package com.callevex.android.inner;

import android.text.StaticLayout;

public interface TextLayoutFactory {
    StaticLayout createStaticLayout(LayoutParams layoutParams);
}
