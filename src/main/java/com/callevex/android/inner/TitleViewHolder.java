/*
 * Holds a RecyclerView item whose whole view is one TextView, also kept as titleView so callers
 * need no cast.
 */
package com.callevex.android.inner;

import android.widget.TextView;

public final class TitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView titleView;

    public TitleViewHolder(TextView textView) {
        super(textView);
        this.titleView = textView;
    }
}
