package com.callevex.android.inner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LinearLayout that logs every layout and measure pass under TAG.
 */
public final class RecordsLinearLayout extends LinearLayout {
    public static final Logger LOGGER = LoggerFactory.getLogger(RecordsLinearLayout.class.getName());
    public String TAG;
    public ArrayList lsRecords;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.w(this.TAG, " onLayout l:" + left + " t:" + top + " r:" + right + " b:" + bottom);
        if (this.lsRecords.size() > 0) {
            ConstantUtil.dpToPx(9);
            ConstantUtil.dpToPx(26);
            this.lsRecords.get(0).getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.lsRecords.size() > 0) {
            this.lsRecords.get(0).getClass();
            throw new ClassCastException();
        }
        int measuredWidth;
        // Clamps the width to be at least 0 before resolving it.
        if (width < 0) {
            measuredWidth = 0;
        } else {
            measuredWidth = width;
        }
        Log.w(this.TAG, "onMeasure swidth:" + measuredWidth + " recordsHeight:0 width:" + width + " height:" + height);
        // Width resolves against its spec. Height is requested as 0, so AT_MOST or UNSPECIFIED
        // gives 0, while an EXACTLY spec still wins.
        setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec), View.resolveSize(0, heightMeasureSpec));
    }

    /**
     * Neither TAG nor lsRecords is assigned here. lsRecords must be set before the first measure
     * pass.
     */
    public RecordsLinearLayout(Context context) {
        super(context);
    }
}
