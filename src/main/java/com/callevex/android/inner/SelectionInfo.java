/*
 * A record whose meaning depends on kind and on the constructor that built it. Kind 3 holds a
 * selection range over a layout. The int-only constructor for other kinds sets up a growable ring
 * buffer of ints. Other methods treat data as a View or an ArgumentBuffer, so the same fields
 * serve different roles per instance.
 */
package com.callevex.android.inner;

import android.view.View;

public final class SelectionInfo {
    public final int kind;
    public Object data;
    public int prevOffset;
    public int rangeStart;
    public int rangeEnd;

    public SelectionInfo(Object data,int kind) {
        this.kind = kind;
        this.data = data;
    }

    public SelectionInfo(int kind) {
        this.kind = kind;
        switch (kind){
            case 1:
                break;
            default:
                // Mask for an 8-slot ring; the capacity must stay a power of two so that index &
                // mask wraps.
                this.prevOffset = 7;
                this.data = new int[8];
                break;
        }
    }

    public SelectionInfo(int rangeStart, int rangeEnd, int prevOffset, zi7 layout) {
        this.kind = 3;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.prevOffset = prevOffset;
        this.data = layout;
    }


    // Ring buffer push; the array doubles in size once head meets tail.
    public void add(int node) {
        int[] arr = (int[])this.data;
        int head = this.rangeEnd;
        arr[head] = node;
        // The head advances and wraps through the mask; meeting the tail means every slot is full.
        this.rangeEnd = this.prevOffset & head + 1;
        if (this.rangeEnd == this.rangeStart) {
            int n = arr.length;
            // Unrolls the ring: with n = 8 and tail index 3, slots 3-7 move to the front and slots
            // 0-2 follow them.
            int tail = n - this.rangeStart;
            int nSize = n << 1;
            int[] dst = new int[nSize];
            System.arraycopy(arr, this.rangeStart, dst, 0, tail);
            int[] src = (int[]) this.data;
            System.arraycopy(src, 0, dst, tail, this.rangeStart);
            this.data = dst;
            this.rangeStart = 0;
            this.rangeEnd = n;
            this.prevOffset = nSize - 1;
        }

    }

    public pj6 positionAt(int offset) {
        return new pj6(sx0.K((zi7) data, offset), offset, (long)1);
    }

    public void offsetView() {
        View view = (View)this.data;
        // Moves the view so that its top becomes rangeStart + prevOffset and its left becomes
        // rangeEnd; top 150, rangeStart 100 and prevOffset 20 shift it by -30.
        view.offsetTopAndBottom(this.prevOffset - (view.getTop() - this.rangeStart));
        view.offsetLeftAndRight(0 - (view.getLeft() - this.rangeEnd));
    }

    public int size() {
        return this.prevOffset - this.rangeEnd;
    }

    public int intAt(int offset) {
        // Here rangeEnd and prevOffset serve as base indexes into the buffer's int and object
        // arrays.
        return ((ArgumentBuffer) this.data).ints[this.rangeEnd + offset];
    }

    public Object objectAt(int offset) {
        return ((ArgumentBuffer) this.data).objects[this.prevOffset + offset];
    }

    @Override
    public String toString() {
        String result;
        switch (this.kind){
            case 1:
                result = "";
                break;
            case 3:
                result = "SelectionInfo(id=1, range=(" + this.rangeStart + '-' + sx0.K((zi7) this.data, this.rangeStart) + ',' + this.rangeEnd + '-' + sx0.K((zi7) this.data, this.rangeEnd) + "), prevOffset=" + this.prevOffset + ')';
                break;
            default:
                result = super.toString();
                break;
        }
        return result;
    }

}
