/*
 * Builds one homepage work cell partly in code: it inflates the given layout as its root and adds
 * a center-cropped cover and a title to the end of that root. bind then fills both from a
 * DramaInfo.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.DramaInfo;

/**
 * One work on a user's homepage: its cover and its title under it.
 */
public final class UserWorkHolder extends RecyclerView.ViewHolder {
    /** Set when the page shows the signed-in user's own works. */
    public boolean isOwnWork;
    public final ImageView coverView;
    public final TextView titleView;

    public UserWorkHolder(LayoutInflater inflater, int layoutId) {
        // Inflated without a parent, so the root gets no layout params from the XML; the next line
        // gives it full width and content height.
        super(inflater.inflate(layoutId, null, false));
        ViewGroup root = (ViewGroup) itemView;
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        coverView = new ImageView(root.getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 160 dp in pixels, e.g. 480 px at density 3.
        int coverHeight = (int) (160 * root.getResources().getDisplayMetrics().density);
        // These are LinearLayout params, so they take effect only when the inflated root is a
        // LinearLayout.
        root.addView(coverView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight));
        titleView = new TextView(root.getContext());
        // Titles wrap to at most two lines.
        titleView.setMaxLines(2);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void bind(DramaInfo dramaInfo) {
        ImageLoader.Companion.loadImage(coverView, dramaInfo.getImage_url());
        titleView.setText(dramaInfo.getTitle());
    }
}
