/*
 * Frame layout with no added behaviour, which can be created in code or inflated from XML.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TransferViewGroup extends FrameLayout {

    public TransferViewGroup(Context context) {
        super(context);
    }

    public TransferViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
