/*
 * Binds draft entries to RecyclerView rows: the cover as an image or solid color, the title, and a
 * save-time view that stays invisible. A tap reports the draft to an optional
 * OnUserDraftOptionListener. A long press asks the listener to delete the draft and is always
 * consumed, whatever the listener returns. deleteDraft only removes the entry from the held list,
 * which is the constructor's own list, and makes no notify call, so the caller triggers the
 * redraw.
 */
package com.alnedex.android.page.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.viewholder.UserDraftViewHolder;

import java.util.List;

public class UserDraftAdapter extends RecyclerView.Adapter<UserDraftViewHolder> {

    private List<StageDraftInfo> dataList;
    private int selectPosition = -1;
    private OnUserDraftOptionListener onUserDraftOptionListener;

    public UserDraftAdapter(List<StageDraftInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Removes the first entry equal to the given draft; a draft not in the list leaves it
     * unchanged.
     */
    public void deleteDraft(StageDraftInfo dramaInfo) {
        this.dataList.remove(dramaInfo);
    }

    public void setOnUserDraftOptionListener(OnUserDraftOptionListener onUserDraftOptionListener) {
        this.onUserDraftOptionListener = onUserDraftOptionListener;
    }

    @NonNull
    @Override
    public UserDraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserDraftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserDraftViewHolder holder, int position) {
        StageDraftInfo data = dataList.get(position);
        String image = data.getImage_url();
        if (!TextUtils.isEmpty(image)) {
            // A value starting with "#" is a color string drawn as a solid fill; a malformed value
            // shows no picture.
            if (image.startsWith("#")) {
                try {
                    holder.iconIv.setImageDrawable(new ColorDrawable(Color.parseColor(image)));
                } catch (IllegalArgumentException e) {
                    holder.iconIv.setImageDrawable(null);
                }
            } else {
                ImageLoader.Companion.loadImage(holder.iconIv, data.getImage_url());
            }
        } else {
            // Holders are recycled, so clearing the image stops a row from showing the previous
            // row's cover.
            holder.iconIv.setImageDrawable(null);
        }
        holder.draftTitleTv.setText(data.getTitle());
        // INVISIBLE rather than GONE keeps the space of the time text, so the row layout does not
        // shift.
        holder.draftSaveTimeTv.setVisibility(View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUserDraftOptionListener != null) {
                    onUserDraftOptionListener.onUserDraftClick(data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onUserDraftOptionListener != null){
                    onUserDraftOptionListener.onUserDraftDelete(data);
                }
                // Returning true consumes the press, so no normal click follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}
