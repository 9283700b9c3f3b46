/*
 * Shows resource tiles in a RecyclerView, each with a title and a drawable icon, and highlights
 * only the tile whose position equals selectPosition. Binding writes the selected flag into each
 * entity and then mirrors it on the tile container, so the entities bound since the last change
 * agree with selectPosition. Taps only report the entity to an optional OnUserResourceItemClick.
 * The highlight moves when setSelectPosition is called and the rows are rebound.
 */
package com.alnedex.android.page.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.entity.UserResouceEntity;
import com.alnedex.android.page.user.viewholder.UserResourceViewHolder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserResourceAdapter extends RecyclerView.Adapter<UserResourceViewHolder> {

    private List<UserResouceEntity> dataList;
    /**
     * -1 matches no position, so no tile starts highlighted.
     */
    private int selectPosition = -1;

    public UserResourceAdapter(List<UserResouceEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Stores the index only and makes no notify call, so the highlight changes once rows rebind.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private OnUserResourceItemClick onUserResourceItemClick;

    public void setOnUserResourceItemClick(OnUserResourceItemClick onUserResourceItemClick) {
        this.onUserResourceItemClick = onUserResourceItemClick;
    }

    @NonNull
    @Override
    public UserResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserResourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_resource2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserResourceViewHolder holder, int position) {
        UserResouceEntity data = dataList.get(position);
        holder.labelTv.setText(data.getTitle());
        // image_id is used directly as a drawable resource id.
        holder.icon.setImageResource(data.getImage_id());
        // The flag is reset on every bind; otherwise a recycled entity could stay selected after
        // the selection moved.
        if (selectPosition == position) {
            data.setSelected(true);
        } else {
            data.setSelected(false);
        }
        holder.resourceRl.setSelected(data.getSelected());
        holder.resourceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserResourceItemClick != null) {
                    onUserResourceItemClick.onUserResourceClick(data);
                }
            }
        });
    }

    public static final Logger logger = LoggerFactory.getLogger(UserResourceAdapter.class);


    @Override
    public int getItemCount() {
        int count = dataList == null ? 0 : dataList.size();
        // RecyclerView asks for the count on many layout passes, so this line logs often at info
        // level.
        logger.info("getItemCount{}", count);
        return count;
    }
}
