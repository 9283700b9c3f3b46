/*
 * A RelativeLayout that, when created from code with only a Context, inflates layout_work_area as
 * its own children. The Context and AttributeSet constructor only calls the parent and inflates
 * nothing.
 */
package com.alnedex.android.page.main.ui.discovery3.work;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnedex.android.direct.service.bean.BatchWithWork;
import com.alnedex.android.page.main.R;

public class WorkContainer extends RelativeLayout {

    public WorkContainer(Context context) {
        super(context);
        inflate(context, R.layout.layout_work_area, this);
    }

    public WorkContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUi(BatchWithWork batchWithWork) {

    }
}
