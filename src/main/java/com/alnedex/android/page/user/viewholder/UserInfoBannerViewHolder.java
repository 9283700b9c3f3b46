/*
 * Holds the five views of one banner item, found once in the constructor so binding code can set
 * them directly through the public fields. If the layout lacks one of the ids, that field stays
 * null.
 */
package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;

/**
 * One banner page of the user's drafts or works: cover, title, date, source and status marks.
 */
public class UserInfoBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView bannerIv;
    public ImageView srcIv;
    public ImageView statusIv;
    public TextView titleTv;
    public TextView timeTv;

    public UserInfoBannerViewHolder(View itemView) {
        super(itemView);
        bannerIv = itemView.findViewById(R.id.image_iv);
        srcIv = itemView.findViewById(R.id.src_iv);
        statusIv = itemView.findViewById(R.id.status_iv);
        titleTv = itemView.findViewById(R.id.title_tv);
        timeTv = itemView.findViewById(R.id.updatetime_tv);
    }
}
