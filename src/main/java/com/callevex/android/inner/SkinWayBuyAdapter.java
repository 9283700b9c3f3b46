/*
 * Shows a list of BpackTypeResp entries, each in an item_skin_way_buy row, and reports row clicks
 * to itemClickListener by position. bind receives true for the row whose position equals viewType.
 * items must be set before the RecyclerView asks for the count, since getItemCount calls size on
 * it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.pieces.R;
import com.alnedex.android.direct.service.bean.BpackTypeResp;

import java.util.List;

public final class SkinWayBuyAdapter
        extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public List items;

    /**
     * The position of the row bound with true. It is unrelated to the viewType argument of
     * onCreateViewHolder, which that method ignores.
     */
    public int viewType;

    public OnBuyTypeSelectListener itemClickListener;

    /**
     * Affects only the last row.
     */
    public boolean showLoadingHint;

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        LayoutInflater inflater = LayoutInflater.from(
                parent.getContext()
        );

        View itemView = inflater.inflate(
                R.layout.item_skin_way_buy,
                parent,
                false
        );

        return new SkinWayBuyViewHolder(itemView);
    }
    @Override
    public final void onBindViewHolder(
            androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        SkinWayBuyViewHolder holder = (SkinWayBuyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((BpackTypeResp) items.get(position), position == viewType);

        // The else branch hides the hint again on recycled holders. With 5 items and the flag on,
        // only position 4 shows the hint.
        if (position == items.size() - 1 && showLoadingHint) {
            ((TextView) holder.itemView.findViewById(R.id.show_hint_tv)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.show_hint_tv)).setVisibility(View.GONE);
        }
        // Reports the position captured at bind time.
        holder.itemView.setOnClickListener(v -> itemClickListener.onSelect(position));
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
