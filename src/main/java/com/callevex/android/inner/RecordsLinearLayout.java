package com.callevex.android.inner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LinearLayout that logs every layout and measure pass under TAG.
 */
public final class RecordsLinearLayout extends LinearLayout {
    public static final Logger LOGGER = LoggerFactory.getLogger(RecordsLinearLayout.class.getName());
    public String TAG;
    public ArrayList<VideoEditProgressView.RecordAreaContainer> lsRecords;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.w(this.TAG, " onLayout l:" + left + " t:" + top + " r:" + right + " b:" + bottom);
        // Row i gets top 9dp + i × 35dp, with left and right taken from its RecordArea.
        int rowBottom = 0;
        for (VideoEditProgressView.RecordAreaContainer record : this.lsRecords) {
            int rowTop = ConstantUtil.dpToPx(9) + rowBottom;
            rowBottom = rowTop + ConstantUtil.dpToPx(26);
            record.recordView.layout(record.recordArea.left, rowTop, record.recordArea.right, rowBottom);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Each record adds a 9dp gap and a 26dp row, and widens the column to its right edge.
        int recordsWidth = width;
        int recordsHeight = 0;
        for (VideoEditProgressView.RecordAreaContainer record : this.lsRecords) {
            recordsHeight += ConstantUtil.dpToPx(9) + ConstantUtil.dpToPx(26);
            if (recordsWidth < record.recordArea.right) {
                recordsWidth = record.recordArea.right;
            }
        }
        int measuredWidth;
        // Clamps the width to be at least 0 before resolving it.
        if (recordsWidth < 0) {
            measuredWidth = 0;
        } else {
            measuredWidth = recordsWidth;
        }
        Log.w(this.TAG, "onMeasure swidth:" + measuredWidth + " recordsHeight:" + recordsHeight + " width:" + width + " height:" + height);
        // Both sizes resolve against their specs. With no records the height asked for is 0, so
        // AT_MOST or UNSPECIFIED gives 0, while an EXACTLY spec still wins.
        setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec), View.resolveSize(recordsHeight, heightMeasureSpec));
    }

    /**
     * Neither TAG nor lsRecords is assigned here. lsRecords must be set before the first measure
     * pass.
     */
    public RecordsLinearLayout(Context context) {
        super(context);
    }
}
