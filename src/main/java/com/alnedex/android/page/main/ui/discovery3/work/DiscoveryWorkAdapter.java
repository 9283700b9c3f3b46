/*
 * Shows DramaInfo works as cards with a cover, a title, the author's avatar and name, and an
 * optional duration, and forwards taps to the OnBeanItemClickListener shared with the lesson list.
 * It keeps a reference to the caller's list; setList refills that list in place, and each bind
 * reads the item at its position.
 */
package com.alnedex.android.page.main.ui.discovery3.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.main.ui.discovery3.lesson.OnBeanItemClickListener;
import com.alnedex.android.page.user.utils.ShowUtil;

import java.util.List;

public class DiscoveryWorkAdapter extends RecyclerView.Adapter<DiscoveryWorkAdapter.DiscoverWorkHolder> {

    /**
     * Same object as the list given to the constructor; getItemCount and binding both read it.
     */
    private List<DramaInfo> dataList;
    private OnBeanItemClickListener<DramaInfo> onBeanItemClickListener;

    public DiscoveryWorkAdapter(List<DramaInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Clears the held list before copying, so an argument that is that same list ends up empty.
     */
    public void setList(List<DramaInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public void setOnBeanItemClickListener(OnBeanItemClickListener<DramaInfo> listener) {
        this.onBeanItemClickListener = listener;
    }

    @NonNull
    @Override
    public DiscoverWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscoverWorkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverWorkHolder holder, int position) {
        // Cover and avatar both load through ImageLoader; title and author name come straight from
        // the item.
        DramaInfo dataBean = dataList.get(position);
        //封面设置
        ImageLoader.Companion.loadImage(holder.iconIv, dataBean.getImage_url());
        //作品标题设置
        holder.workTitleTv.setText(dataBean.getTitle());
        //作者头像设置
        ImageLoader.Companion.loadImage(holder.userIv, dataBean.getHead_image());
        //作者名设置
        holder.userNameTv.setText(dataBean.getUname());
        //作品时长设置
        if (dataBean.getDuration() != 0) {
            // Shown only for a non-zero duration. The GONE branch below resets holders recycled
            // from an item that had one.
            holder.workDurationTv.setVisibility(View.VISIBLE);
            holder.workDurationTv.setText(ShowUtil.generateTime(dataBean.getDuration()));
        } else {
            holder.workDurationTv.setVisibility(View.GONE);
        }

        // Rebound on every bind with this position and item captured. A tap made before
        // setOnBeanItemClickListener is called is ignored.
        holder.itemView.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onBeanItemClickListener != null) {
                    onBeanItemClickListener.onClick(position, dataBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Caches the five child views of item_work so binding does no lookups.
     */
    public static class DiscoverWorkHolder extends RecyclerView.ViewHolder {

        /**
         * 封面
         */
        public ImageView iconIv;
        public TextView workTitleTv;

        //作品时长
        public TextView workDurationTv;
        public TextView userNameTv;
        public ImageView userIv;

        public DiscoverWorkHolder(@NonNull View itemView) {
            super(itemView);

            iconIv = itemView.findViewById(R.id.item_host_image_view);
            workTitleTv = itemView.findViewById(R.id.title_text_view);
            workDurationTv = itemView.findViewById(R.id.time_text_view);
            userNameTv = itemView.findViewById(R.id.user_name_text_view);
            userIv = itemView.findViewById(R.id.user_icon_image_view);

        }
    }

}
