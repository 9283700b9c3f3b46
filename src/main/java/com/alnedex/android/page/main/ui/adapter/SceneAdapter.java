/*
 * Lists script paragraphs as numbered tabs, each labelled with a string resource followed by a
 * one-based index, and marks the selected one. Unlike the role list, a tap only forwards the
 * paragraph to the listener. The adapter does not change the selection itself, so the caller
 * updates it through setSelected and refreshes the list.
 */
package com.alnedex.android.page.main.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.alnedex.android.direct.service.bean.PlayParagraph;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.main.play.OnItemClickListener;
import com.alnedex.android.page.main.ui.viewholder.SceneViewHolder;

import java.util.List;

/**
 * @desc 场景适配器
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneViewHolder> {
    private Activity activity;

    private List<PlayParagraph> playParagraphList;

    /**
     * Starts at 0, so the first paragraph shows as selected before any call to setSelected.
     */
    private int selected = 0;

    private OnItemClickListener<PlayParagraph> onItemClickListener;

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener<PlayParagraph> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SceneAdapter(Activity activity, List<PlayParagraph> PlayParagraphList) {
        this.activity = activity;
        this.playParagraphList = PlayParagraphList;
    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_script_scene, parent, false);
        return new SceneViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder holder, int position) {
        PlayParagraph playRoleOnApi = playParagraphList.get(position);
        // The label is the resource string concatenated with position + 1; for example, position 0
        // shows the string followed by 1.
        holder.sceneIndexTv.setText(ResourcesUtil.Companion.getString(R.string.paragraph_list_choose)+(position + 1));
        if (selected == position) {
            holder.sceneIndexTv.setSelected(true);
        } else {
            holder.sceneIndexTv.setSelected(false);
        }

        holder.sceneIndexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(playRoleOnApi, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return playParagraphList == null ? 0 : playParagraphList.size();
    }
}
