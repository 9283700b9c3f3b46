/*
 * Holds the single text view of a scene item, found by scene_index_tv when the holder is created.
 */
package com.alnedex.android.page.main.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.main.R;

public class SceneViewHolder extends RecyclerView.ViewHolder {

    public TextView sceneIndexTv;

    public SceneViewHolder(View itemView) {
        super(itemView);
        sceneIndexTv = itemView.findViewById(R.id.scene_index_tv);
    }

}
