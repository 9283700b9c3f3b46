/*
 * Binds each group of works into a discovery list row: the group's first child fills the main
 * card, and any further children feed a banner built with DiscoveryBannerAdapter. Tapping the main
 * image builds routing parameters, opens either the video detail route or an inner web page, then
 * reports the click. The activity is passed on to every banner adapter and is used for routing and
 * drawables.
 */
package com.alnedex.android.page.main.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.DramaGroup;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.main.ui.viewholder.DiscoveryViewHolder;
import com.alnedex.android.page.main.util.ShowUtil;
import com.callevex.android.library.enums.DetailFromType;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.router.RouterHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 发现适配器
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<DiscoveryViewHolder> {

    private Activity activity;

    /**
     * Held as given, not copied; getItemCount treats null as empty.
     */
    private List<DramaGroup> dramaGroups;

    public DiscoveryAdapter(Activity activity, List<DramaGroup> dramaGroups) {
        this.activity = activity;
        this.dramaGroups = dramaGroups;
    }

    @NonNull
    @Override
    public DiscoveryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_work_group, parent, false);
        return new DiscoveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoveryViewHolder holder, int position) {
        DramaGroup dramaGroup = dramaGroups.get(position);
        // Groups with no children hide the row and return before any view is bound.
        if (dramaGroup == null || dramaGroup.getChild_list() == null || dramaGroup.getChild_list().size() == 0) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Restored because a recycled holder may have been hidden for an empty group.
        holder.itemView.setVisibility(View.VISIBLE);
        // Only the first child fills the main card; the rest go to the banner below.
        DramaInfo dramaInfo = dramaGroup.getChild_list().get(0);

        holder.dramaTitle.setText(dramaGroup.getDname());
        holder.userTv.setText(dramaInfo.getUname());
        ImageLoader.Companion.loadImage(holder.headIv, dramaInfo.getHead_image());
        ImageLoader.Companion.loadImage(holder.mainWorkIv, dramaInfo.getImage_url());

        holder.mainWorkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // Index 0 marks the main card; banner pages send their position plus one, so
                // indices follow child_list.
                jsonObject.put("index", 0);
                jsonObject.put("group_id", dramaInfo.getGroup_id());
                jsonObject.put("from_type", DetailFromType.DiscoveryFragment.getFromType());
                // Type 1 overrides the from_type just set and attaches the item serialized as
                // JSON.
                if (dramaInfo.getType() == 1) {
                    jsonObject.put("from_type", DetailFromType.LearnWork.getFromType());
                    jsonObject.put("data", JsonUtil.toJson(dramaInfo));
                }

                // Only open_type 2 goes to video detail; any other value opens open_url in the
                // inner web route, with the raw item in the map.
                if (dramaInfo.getOpen_type() == 2) {
                    RouterHolder.Companion.getROUTER().goWithParams(activity, "/video/detail", jsonObject.toJSONString());
                } else {
                    Map<String, Object> intent = new HashMap<>();
                    intent.put("url", dramaInfo.getOpen_url());
                    intent.put("data", dramaInfo);
                    RouterHolder.Companion.getROUTER().goWithParams(activity, "/inner/web", JsonUtil.toJson(intent));
                }

                ReportAgent.discoveryWorksClick(v.getContext());
            }
        });


        // A zero show flag hides the stats row together with the like count and icon.
        if (dramaInfo.getShow() != 0) {
            holder.statLayout.setVisibility(View.VISIBLE);
            holder.editTv.setText(ShowUtil.statFormat(dramaInfo.getEdit()));
            holder.pvTv.setText(ShowUtil.statFormat(dramaInfo.getPv()));
            holder.likeTv.setText(ShowUtil.statFormat(dramaInfo.getLike()));
            holder.likeTv.setVisibility(View.VISIBLE);
            holder.likeIv.setVisibility(View.VISIBLE);
        } else {
            holder.statLayout.setVisibility(View.GONE);
            holder.likeTv.setVisibility(View.GONE);
            holder.likeIv.setVisibility(View.GONE);
        }

        // Negative durations pass this check and are hidden by the inner branch; only positive
        // ones are formatted.
        if (dramaInfo.getDuration() != 0) {
            holder.durationTv.setVisibility(View.VISIBLE);
            holder.durationTv.setBackground(activity.getDrawable(R.drawable.ucrop_shadow_upside));
            int duration = dramaInfo.getDuration();
            if (duration <= 0) {
                holder.durationTv.setVisibility(View.GONE);
            } else {
                holder.durationTv.setText(ShowUtil.generateTime(duration));
            }
        } else {
            holder.durationTv.setVisibility(View.GONE);
        }


        // Needs at least two children; with exactly two, the banner holds one page.
        if (dramaGroup.getChild_list().size() > 1) {
            holder.banner.setVisibility(View.VISIBLE);

            // subList is a view over child_list, not a copy.
            List<DramaInfo> dramaInfos = dramaGroup.getChild_list().subList(1, dramaGroup.getChild_list().size());
            holder.banner.setBannerGalleryEffect(91, 10);
            // A new banner adapter is built on every bind of this row.
            holder.banner.setAdapter(new DiscoveryBannerAdapter(activity, dramaInfos), false);
            holder.banner.isAutoLoop(false);


            // With two or more banner items, the banner starts at item 1.
            if (dramaInfos.size() > 1) {
                holder.banner.setCurrentItem(1, false);
            }
        } else {
            holder.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dramaGroups == null ? 0 : dramaGroups.size();
    }
}
