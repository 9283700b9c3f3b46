/*
 * Holds references to a banner item's views: the root FrameLayout, its image and three
 * LinearLayouts for content, controls and footer.
 */
package com.callevex.android.inner;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class BannerItemBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout controlsLayout;
    public final LinearLayout footerLayout;
    public final ImageView imageView;
    public final FrameLayout root;

    /**
     * Only stores the views it is given; it neither inflates nor looks them up, so finding them is
     * left to the caller.
     */
    public BannerItemBinding(FrameLayout root, ImageView imageView, LinearLayout contentLayout, LinearLayout controlsLayout, LinearLayout footerLayout) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.controlsLayout = controlsLayout;
        this.footerLayout = footerLayout;
    }
}
