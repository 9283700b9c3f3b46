/*
 * Holds the child views of a discovery item: a main work image, the author's avatar, a group title
 * and the user name, a Banner from the youth banner library, and a stats row. They are found once
 * in the constructor so binding can set them directly.
 */
package com.alnedex.android.page.main.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.main.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoveryViewHolder extends RecyclerView.ViewHolder {

    public ImageView mainWorkIv;

    public CircleImageView headIv;

    public TextView dramaTitle;

    public TextView userTv;


    public Banner banner;

    public View statLayout;

    public TextView pvTv;

    public TextView editTv;

    public TextView durationTv;

    public ImageView likeIv;

    public TextView likeTv;

    public DiscoveryViewHolder(View itemView) {
        super(itemView);
        mainWorkIv = itemView.findViewById(R.id.main_drama_work_iv);
        // Uses the same user_icon_iv, user_name_tv and stats ids as DiscoveryBannerViewHolder, so
        // both layouts share those view ids.
        headIv = itemView.findViewById(R.id.user_icon_iv);
        dramaTitle = itemView.findViewById(R.id.drama_group_tv);
        userTv = itemView.findViewById(R.id.user_name_tv);
        banner = itemView.findViewById(R.id.drama_work_banner);
        statLayout = itemView.findViewById(R.id.stat_ly);
        pvTv = itemView.findViewById(R.id.pv_tv);
        editTv = itemView.findViewById(R.id.edit_tv);
        durationTv = itemView.findViewById(R.id.duration_tv);
        likeIv = itemView.findViewById(R.id.like_iv);
        likeTv = itemView.findViewById(R.id.like_tv);
    }


}
