package com.callevex.android.inner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * kind only changes how toString renders; left and top hold coordinates, but getMappedValue reads
 * top as a code instead.
 */
public final class ItemPosition implements Countable, Clampable {
    public final int kind;
    public int left;
    public int top;

    /**
     * left and top start at 0 here.
     */
    public ItemPosition(int i) {
        this.kind = i;
    }

    public ItemPosition(int i, int i2, int i3) {
        this.kind = i3;
        this.left = i;
        this.top = i2;
    }

    // Maps the code stored in top to its fixed constant, 0 when unknown.
    public int getMappedValue() {
        int i = this.top;
        if (i == 2) {
            return 10;
        }
        if (i == 5) {
            return 11;
        }
        if (i == 29) {
            return 12;
        }
        if (i == 42) {
            return 16;
        }
        if (i == 22) {
            return 1073741824;
        }
        if (i != 23) {
            return 0;
        }
        return 15;
    }

    /**
     * Only left and top are stored; right and bottom are read and dropped.
     */
    public final void captureBounds(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }

    // Packs left into the high bits, a fixed 0x600 marker and the low byte of top.
    @Override
    public final int getCount() {
        // Worked example: left=2, top=300 gives 4096 | 1536 | 44 = 5676; bits of left shifted past
        // bit 31 are lost.
        return (this.left << 11) | 1536 | (this.top & 255);
    }

    // The value itself is returned; in-range values are only passed on for checking.
    @Override
    public final int clampToTop(int i) {
        if (0 <= i && i <= this.top) {
            Clamps.clampBelow(i, this.left, i);
        }
        return i;
    }

    @Override
    public final int clampToLeft(int i) {
        if (0 <= i && i <= this.left) {
            Clamps.clampAbove(i, this.top, i);
        }
        return i;
    }

    public final PointValue toPoint() {
        return new PointValue(this.left, this.top);
    }

    @Override
    public final String toString() {
        // Only kind 1 has its own text form; every other kind uses Object.toString.
        switch (this.kind) {
            case 1:
                return StringBuilderUtil.appendAndFinish(new StringBuilder("<").append(this.left).append(' '), this.top, '>');
            default:
                return super.toString();
        }
    }
}
