package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.page.user.R;

/**
 * Caches a work row's views, including a SwipeLayout and a delete icon alongside the thumbnail,
 * type, status, privacy and text views, so an adapter can bind content and swipe-to-delete actions
 * per row.
 */
public class UserWorkViewHolder extends RecyclerView.ViewHolder {

    /**
     * The SwipeLayout from R.id.swipelayout holds the row; deleteIv is the action it uncovers.
     */
    public SwipeLayout swipeLayout;
    public ImageView deleteIv;
    public ImageView iconIv;
    public ImageView typeIv;
    public ImageView statusIv;
    public TextView workTitleTv;
    public TextView workDurationTv;
    public ImageView privacyIv;
    public TextView workTimeTv;

    /**
     * Every field comes from one findViewById in this constructor, so a layout missing an id
     * leaves that field null for the adapter.
     */
    public UserWorkViewHolder(View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipelayout);
        deleteIv = itemView.findViewById(R.id.item_delete_iv);
        iconIv = itemView.findViewById(R.id.work_iv);
        typeIv = itemView.findViewById(R.id.work_type);
        statusIv = itemView.findViewById(R.id.work_status);
        workTitleTv = itemView.findViewById(R.id.work_title_tv);
        workDurationTv = itemView.findViewById(R.id.work_duration_tv);
        privacyIv = itemView.findViewById(R.id.work_privacy_iv);
        workTimeTv = itemView.findViewById(R.id.work_create_time_tv);
    }


}
