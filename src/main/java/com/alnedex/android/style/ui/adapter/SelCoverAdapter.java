package com.alnedex.android.style.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of video frame thumbnails under the cover picker; each takes a tenth of the strip.
 */
public class SelCoverAdapter extends RecyclerView.Adapter<SelCoverAdapter.ViewHolder> {

    private final Context context;
    private final List<Bitmap> bitmapList = new ArrayList<>();

    public SelCoverAdapter(Context context) {
        this.context = context;
    }

    public void addBitmapList(List<Bitmap> bitmaps) {
        bitmapList.clear();
        bitmapList.addAll(bitmaps);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = parent.getWidth() > 0 ? parent.getWidth() / 10 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmapList.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmapList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
