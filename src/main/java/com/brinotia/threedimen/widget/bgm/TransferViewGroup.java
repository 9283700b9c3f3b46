/*
 * FrameLayout subclass with no added behaviour; its two constructors let it be created in code or
 * inflated from XML.
 */
package com.brinotia.threedimen.widget.bgm;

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
