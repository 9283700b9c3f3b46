/*
 * Margin layout params that add a RecyclerView ViewHolder reference, a decoration-insets Rect and
 * two state flags.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Each instance owns its own Rect, starting empty and never shared with a copy source.
     */
    public final Rect decorInsets;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    /**
     * Every constructor starts with insetsDirty true and pendingInvalid false, whatever the source
     * held; viewHolder starts null.
     */
    public boolean insetsDirty;
    public boolean pendingInvalid;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalid = false;
    }

    public ItemLayoutParams(ItemLayoutParams itemLayoutParams) {
        // The cast picks the ViewGroup.LayoutParams super constructor, which copies width and
        // height only.
        super((ViewGroup.LayoutParams) itemLayoutParams);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalid = false;
    }

    public ItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalid = false;
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalid = false;
    }

    public ItemLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalid = false;
    }
}
