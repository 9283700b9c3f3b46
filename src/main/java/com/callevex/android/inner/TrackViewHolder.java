/*
 * Recycler view holder that looks up its title text and check views once, when it is created, so
 * binding code reuses them.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.TextView;

import com.brinotia.pieces.R;

public final class TrackViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View checkView;
    public final TextView titleView;

    public TrackViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.exo_text);
        // Either lookup yields null when the item layout lacks that id.
        this.checkView = view.findViewById(R.id.exo_check);
    }
}
