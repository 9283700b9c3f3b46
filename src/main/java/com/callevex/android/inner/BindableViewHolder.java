/*
 * RecyclerView holder base whose subclasses draw an ItemState onto the item view through bind.
 */
package com.callevex.android.inner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(ItemState state);
}
