/*
 * Binds a list of DramaInfo items to RecyclerView rows, each with a cover image, a title, an
 * optional creation date, a source badge, a status badge and an optional duration. The list given
 * to the constructor is kept by reference and changed in place by setDramaList and deleteDrama, so
 * the caller's list and the adapter's rows share one object. Row clicks go to an optional
 * listener, together with the item and the position the row was bound at.
 */
package com.alnedex.android.page.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.utils.ShowUtil;
import com.alnedex.android.page.user.utils.TimeUtil;
import com.alnedex.android.page.user.viewholder.UserWorkPreViewHolder;

import java.util.List;

public class UserWorkPreAdapter extends RecyclerView.Adapter<UserWorkPreViewHolder> {
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but setDramaList,
     * deleteDrama and onBindViewHolder call it directly, so they need it non-null.
     */
    private List<DramaInfo> dataList;

    /**
     * May stay null; clicks then do nothing.
     */
    private OnUserResourceOptionListener<DramaInfo> onUserWorkOptionListener;

    public UserWorkPreAdapter(List<DramaInfo> data) {
        this.dataList = data;
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so the constructor's list
     * changes too. No change notification is raised here, so the RecyclerView redraws only when
     * something else notifies it.
     */
    public void setDramaList(List<DramaInfo> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
    }

    /**
     * Removal shifts later items down, and rows from position on are rebound so their click
     * listeners capture new positions. Example: removing index 1 of 4 leaves 3 items, and the row
     * that showed index 2 now reports 1. An emptied list is redrawn as a whole.
     */
    public void deleteDrama(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        if (dataList.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, dataList.size());
        }
    }

    public void setOnUserWorkOptionListener(OnUserResourceOptionListener<DramaInfo> onUserWorkOptionListener){
        this.onUserWorkOptionListener = onUserWorkOptionListener;
    }

    @NonNull
    @Override
    public UserWorkPreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView adds the row to its parent itself.
        return new UserWorkPreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_work_pre,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserWorkPreViewHolder holder, int position) {
        DramaInfo data = dataList.get(position);
        ImageLoader.Companion.loadImage(holder.iconIv,data.getImage_url());
        holder.workTitleTv.setText(data.getTitle());

        // A zero create_time means no date, so the line is hidden. Otherwise the label string is
        // prefixed to the date that TimeUtil formats as yyyyMMdd. Both branches set visibility
        // because holders are recycled.
        if (data.getCreate_time() == 0) {
            holder.workTimeTv.setVisibility(View.GONE);
        }else{
            holder.workTimeTv.setVisibility(View.VISIBLE);
            holder.workTimeTv.setText(holder.workTimeTv.getResources().getString(R.string.created_time) + TimeUtil.getDateToString(data.getCreate_time(), "yyyyMMdd"));
        }
        holder.typeIv.setVisibility(View.VISIBLE);
        //? 1	原创
        //? 2	编辑创作
        if (data.getSrc() == 1) {
            holder.typeIv.setImageResource(R.mipmap.work_original);
        }else{
            holder.typeIv.setImageResource(R.mipmap.work_edit);
        }
        holder.statusIv.setVisibility(View.VISIBLE);

        //? 1	在线
        //? 2	审核
        //? 3	下线
        if (data.getStatus() == 1) { // 上线
            holder.statusIv.setImageResource(R.mipmap.online);
        } else if (data.getStatus() == 2) { // 审核
            holder.statusIv.setImageResource(R.mipmap.check);
        } else if (data.getStatus() == 3) { // 下线
            holder.statusIv.setImageResource(R.mipmap.offline);
        }

        // A zero duration hides the view; any other value is formatted by ShowUtil.generateTime.
        if (data.getDuration() != 0) {
            holder.workDurationTv.setVisibility(View.VISIBLE);
            holder.workDurationTv.setText(ShowUtil.generateTime(data.getDuration()));
        } else {
            holder.workDurationTv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures this bind's item and position.
        holder.itemView.setOnClickListener( new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onUserWorkOptionListener != null) {
                    onUserWorkOptionListener.onUserWorkClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }
}
