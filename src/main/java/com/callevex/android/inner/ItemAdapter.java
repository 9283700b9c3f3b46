package com.callevex.android.inner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.main.main.bottom.dialog.CatLayoutManager;

import java.util.ArrayList;

/**
 * The background / scene list of the choose dialog. One row is selected at a time; selectedIndex
 * is -1 while none is.
 */
public final class ItemAdapter extends RecyclerView.Adapter<BackgroundSceneViewHolder> {
    public final Activity activity;
    public final String dimension;
    public final ArrayList<SelectableItem2> items;
    public final CatLayoutManager layoutManager;
    public final BottomDialogChooseBinding binding;
    public int selectedIndex = -1;

    public ItemAdapter(Activity activity, String dimension, ArrayList items, CatLayoutManager layoutManager, BottomDialogChooseBinding binding) {
        this.activity = activity;
        this.dimension = dimension;
        this.items = items;
        this.layoutManager = layoutManager;
        this.binding = binding;
    }

    @Override
    public BackgroundSceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundSceneViewHolder(activity, dimension);
    }

    @Override
    public void onBindViewHolder(BackgroundSceneViewHolder holder, int position) {
        SelectableItem2 item = items.get(position);
        holder.bindItem(item);
        holder.itemView.setOnClickListener(v -> {
            // The old row is cleared first, so only one row stays selected.
            if (selectedIndex > -1 && selectedIndex < items.size()) {
                items.get(selectedIndex).selected = false;
                notifyItemChanged(selectedIndex);
            }
            selectedIndex = position;
            item.selected = true;
            notifyDataSetChanged();
            CarouselScroller scroller = new CarouselScroller(activity, 1);
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(scroller);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
