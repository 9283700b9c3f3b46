/*
 * Three render modes, with ordinals World 0, View 1 and Legacy 2.
 */
package com.callevex.android.inner;

public enum RenderMode {
    World,
    View,
    Legacy
}
