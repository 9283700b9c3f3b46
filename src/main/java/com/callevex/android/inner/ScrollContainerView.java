/*
 * ScrollView subclass that keeps the platform's layout and, after the normal ScrollView
 * measurement, measures its children again against the same incoming specs.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScrollContainerView extends ScrollView {

    public RecordsLinearLayout recordsLayout;

    public ScrollContainerView(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // ViewGroup.measureChildren measures every child that is not GONE with the full incoming
        // width and height specs, after ScrollView has finished its own pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int winWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    }

    public static final Logger LOG = LoggerFactory.getLogger(ScrollContainerView.class.getName());
}
