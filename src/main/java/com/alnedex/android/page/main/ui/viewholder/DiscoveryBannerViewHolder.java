/*
 * Holds the child views of a discovery banner item: the work cover, the author's avatar and name,
 * and a stats row for views, edit, duration and likes. They are found once in the constructor so
 * binding needs no searches. Each field is null if the inflated layout lacks its id.
 */
package com.alnedex.android.page.main.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoveryBannerViewHolder extends RecyclerView.ViewHolder {
    //作品封面
    public ImageView workIv;
    //个人头像
    public CircleImageView headIv;
    public TextView nameTv;

    /**
     * Typed as a plain View, so only its generic properties, such as visibility, can be set
     * without a cast.
     */
    public View statLayout;
    //作品阅读量
    public TextView pvTv;
    //剧组编辑
    public TextView editTv;
    //作品时长
    public TextView durationTv;
    //点赞
    public ImageView likeIv;
    //点赞数
    public TextView likeTv;

    public DiscoveryBannerViewHolder(View itemView) {
        super(itemView);
        workIv = itemView.findViewById(R.id.work_iv);
        headIv = itemView.findViewById(R.id.user_icon_iv);
        nameTv = itemView.findViewById(R.id.user_name_tv);
        statLayout = itemView.findViewById(R.id.stat_ly);
        pvTv = itemView.findViewById(R.id.pv_tv);
        editTv = itemView.findViewById(R.id.edit_tv);
        durationTv = itemView.findViewById(R.id.duration_tv);
        likeIv = itemView.findViewById(R.id.like_iv);
        likeTv = itemView.findViewById(R.id.like_tv);
    }
}
