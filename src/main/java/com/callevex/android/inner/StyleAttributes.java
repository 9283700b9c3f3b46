/*
 * Holds four style values and fills them from a view's styled attributes.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyleAttributes {
    public int count;
    public int mode;
    public float ratio;
    public float speed;

    /**
     * Only attributes present in the set are read, and each read falls back to the current field
     * value, so fields keep earlier values as defaults. Index 1 sets speed, 0 sets mode, 4 sets
     * count, 3 sets ratio, and other indices are ignored.
     */
    public void readAttributes(Context context, AttributeSet attrs) {

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.propertySet);
        for (int loop = 0, s = obtainStyledAttributes.getIndexCount(); loop < s; loop++) {
            int type = obtainStyledAttributes.getIndex(loop);
            if (type != 1) {
                if (type != 0) {
                    if (type != 4) {
                        if (type == 3) {
                            this.ratio = obtainStyledAttributes.getFloat(type, this.ratio);
                        }
                    } else {
                        this.count = obtainStyledAttributes.getInt(type, this.count);
                    }
                } else {
                    this.mode = obtainStyledAttributes.getInt(type, this.mode);
                    int modeIndex = this.mode;
                    // The raw integer is used as an index into ModeTable.values, so a raw value of
                    // 2 becomes ModeTable.values[2], and a value outside the table throws.
                    this.mode = ModeTable.values[modeIndex];
                }
            } else {
                this.speed = obtainStyledAttributes.getFloat(type, this.speed);
            }
        }
        // The TypedArray is recycled after all reads, so nothing may read from it past this point.
        obtainStyledAttributes.recycle();
    }

}
