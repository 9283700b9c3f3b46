package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;

/**
 * Caches a draft row's thumbnail, title, save-time text and delete text so an adapter can bind and
 * wire each row without searching the view tree again.
 */
public class UserDraftViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconIv;
    public TextView draftTitleTv;
    public TextView draftSaveTimeTv;
    public TextView draftDeleteTv;

    /**
     * Expects a row inflated from the layout declaring these ids; any id it lacks leaves that
     * field null.
     */
    public UserDraftViewHolder(View itemView) {
        super(itemView);
        iconIv = itemView.findViewById(R.id.draft_iv);
        draftTitleTv = itemView.findViewById(R.id.draft_title_tv);
        draftSaveTimeTv = itemView.findViewById(R.id.draft_modify_time_tv);
        draftDeleteTv = itemView.findViewById(R.id.draft_delete_tv);

    }
}
