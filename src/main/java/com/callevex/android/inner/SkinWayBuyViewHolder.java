package com.callevex.android.inner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.BpackTypeResp;
import com.brinotia.pieces.R;

/**
 * One purchase option row: its title and price; the chosen row is drawn opaque.
 */
public final class SkinWayBuyViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleTv;
    private final TextView priceTv;

    public SkinWayBuyViewHolder(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.way_title_tv);
        priceTv = itemView.findViewById(R.id.way_price_tv);
    }

    public void bind(BpackTypeResp item, boolean chosen) {
        titleTv.setText(item.getTitle());
        priceTv.setText(String.valueOf(item.getPrice()));
        // The chosen option is drawn fully opaque, the others dimmed.
        itemView.setAlpha(chosen ? 1f : 0.6f);
    }
}
