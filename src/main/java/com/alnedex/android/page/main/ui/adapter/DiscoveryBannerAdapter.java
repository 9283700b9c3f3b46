/*
 * Renders the extra works of a discovery group as banner pages, each with author, cover, optional
 * stats and optional duration. Tapping a cover always routes to the video detail page. It passes
 * an index offset by one so that it counts from the group's full child list, where the main card
 * holds index 0. The activity is kept only for routing and for loading the duration background
 * drawable.
 */
package com.alnedex.android.page.main.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.main.ui.viewholder.DiscoveryBannerViewHolder;
import com.alnedex.android.page.main.util.ShowUtil;
import com.callevex.android.library.enums.DetailFromType;
import com.callevex.android.library.router.RouterHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * @desc 发现轮播适配器
 */
public class DiscoveryBannerAdapter extends BannerAdapter<DramaInfo, DiscoveryBannerViewHolder> {

    private Activity activity;


    public DiscoveryBannerAdapter(Activity activity, List<DramaInfo> datas) {
        // The item list is passed to the BannerAdapter base class; this class keeps no reference
        // of its own.
        super(datas);
        this.activity = activity;
    }

    @Override
    public DiscoveryBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_banner, parent, false);
        return new DiscoveryBannerViewHolder(view);
    }

    @Override
    public void onBindView(DiscoveryBannerViewHolder holder, DramaInfo data, final int position, int size) {
        holder.nameTv.setText(data.getUname());
        ImageLoader.Companion.loadImage(holder.headIv, data.getHead_image());
        ImageLoader.Companion.loadImage(holder.workIv, data.getImage_url());
        // Same visibility rules as the main card: a zero show flag hides the stats, like count and
        // icon together.
        if (data.getShow() != 0) {
            holder.statLayout.setVisibility(View.VISIBLE);
            holder.editTv.setText(ShowUtil.statFormat(data.getEdit()));
            holder.pvTv.setText(ShowUtil.statFormat(data.getPv()));
            holder.likeTv.setText(ShowUtil.statFormat(data.getLike()));
            holder.likeTv.setVisibility(View.VISIBLE);
            holder.likeIv.setVisibility(View.VISIBLE);
        } else {
            holder.statLayout.setVisibility(View.GONE);
            holder.likeTv.setVisibility(View.GONE);
            holder.likeIv.setVisibility(View.GONE);
        }

        // Zero and negative durations both end up hidden; only positive values are formatted into
        // the text.
        if (data.getDuration() != 0) {
            holder.durationTv.setVisibility(View.VISIBLE);
            holder.durationTv.setBackground(activity.getDrawable(R.drawable.ucrop_shadow_upside));

            int duration = data.getDuration();
            if (duration <= 0) {
                holder.durationTv.setVisibility(View.GONE);
            } else {
                holder.durationTv.setText(ShowUtil.generateTime(duration));
            }
        } else {
            holder.durationTv.setVisibility(View.GONE);
        }

        holder.workIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // Offset by one because the banner list is child_list minus its first element, so
                // banner position 0 maps to child index 1.
                jsonObject.put("index", position + 1);
                jsonObject.put("group_id", data.getGroup_id());
                jsonObject.put("from_type", DetailFromType.DiscoveryFragment.getFromType());
                // Type 1 replaces the from_type set above and adds the item as JSON.
                if (data.getType() == 1) {
                    jsonObject.put("from_type", DetailFromType.LearnWork.getFromType());
                    jsonObject.put("data", JsonUtil.toJson(data));
                }
                // Unlike the main card, open_type is not checked here; every banner item goes to
                // video detail.
                RouterHolder.Companion.getROUTER().goWithParams(activity, "/video/detail", jsonObject.toJSONString());

            }
        });
    }
}
