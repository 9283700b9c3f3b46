/*
 * Abstract source of an icon Drawable and its IconStyle, both supplied by subclasses.
 */
package com.callevex.android.inner;

import android.graphics.drawable.Drawable;

public abstract class IconSpec{
    public abstract IconStyle getStyle();
    public abstract Drawable getIcon();
}
