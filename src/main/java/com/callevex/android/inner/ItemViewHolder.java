/*
 * RecyclerView holder with slots for title, subtitle, time and image views; the constructor leaves
 * all four null.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView subtitleView;
   public TextView timeView;
   public ImageView imageView;


   public ItemViewHolder(View view) {
      super(view);
   }
}
