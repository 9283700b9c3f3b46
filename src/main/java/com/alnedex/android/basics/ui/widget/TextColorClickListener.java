/*
 * Single-method callback that hands a color to its receiver as a String.
 */
package com.alnedex.android.basics.ui.widget;

public interface TextColorClickListener {
    void onClick(String color);
}
