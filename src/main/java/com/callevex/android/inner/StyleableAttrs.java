/*
 * Holds five public constant int arrays, with one, five, seven, one and eight entries. final fixes
 * only the array references, not their elements.
 */
package com.callevex.android.inner;

public abstract class StyleableAttrs {

    public static final int[] singleAttr = {2130970011};

    public static final int[] fiveAttrs = {2130968906, 2130968908, 2130968915, 2130969433, 2130969680};

    public static final int[] sevenAttrs = {2130968727, 2130968729, 2130969243, 2130969810, 2130969811, 2130970164, 2130970166};

    public static final int[] otherSingleAttr = {2130969166};

    public static final int[] eightAttrs = {2130969070, 2130969071, 2130969074, 2130969075, 2130969077, 2130969078, 2130969084,
            2130969085};
}
