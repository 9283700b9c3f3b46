package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;

/**
 * Caches a work preview row's views: the thumbnail, type and status icons, and the title, duration
 * and creation-time texts, found once when the holder is created.
 */
public class UserWorkPreViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconIv;
    public ImageView typeIv;
    public ImageView statusIv;
    public TextView workTitleTv;
    public TextView workDurationTv;
    public TextView workTimeTv;


    /**
     * Shares ids such as work_iv and work_title_tv with UserWorkViewHolder, so both can bind rows
     * from layouts that reuse those ids; unlike it, this one has no swipe, delete or privacy
     * views.
     */
    public UserWorkPreViewHolder(View itemView) {
        super(itemView);
        iconIv = itemView.findViewById(R.id.work_iv);
        typeIv = itemView.findViewById(R.id.work_type);
        statusIv = itemView.findViewById(R.id.work_status);
        workTitleTv = itemView.findViewById(R.id.work_title_tv);
        workDurationTv = itemView.findViewById(R.id.work_duration_tv);
        workTimeTv = itemView.findViewById(R.id.work_create_time_tv);
    }
}
