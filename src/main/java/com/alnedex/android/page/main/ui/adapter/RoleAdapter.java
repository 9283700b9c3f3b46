/*
 * Shows a row of script roles, each as a circle with the first character of its name plus the full
 * name, and keeps one role marked as selected. Tapping either the circle or the name records that
 * position. It then redraws every row so only that one appears selected and forwards the role to
 * the optional listener.
 */
package com.alnedex.android.page.main.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.PlayRoleOnApi;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.main.play.OnItemClickListener;
import com.alnedex.android.page.main.ui.viewholder.RoleViewHolder;

import java.util.List;

/**
 * @desc 角色适配器
 */
public class RoleAdapter extends RecyclerView.Adapter<RoleViewHolder> {
    private Activity activity;

    private List<PlayRoleOnApi> roleOnApiList;

    /**
     * -1 means no role is selected until setSelected or a tap; setSelected does not redraw rows by
     * itself.
     */
    private int selected = -1;

    private OnItemClickListener<PlayRoleOnApi> onItemClickListener;


    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener<PlayRoleOnApi> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RoleAdapter(Activity activity, List<PlayRoleOnApi> roleOnApiList) {
        this.activity = activity;
        this.roleOnApiList = roleOnApiList;
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_script_role, parent, false);
        return new RoleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder holder, int position) {
        PlayRoleOnApi playRoleOnApi = roleOnApiList.get(position);
        holder.roleNameTv.setText(playRoleOnApi.getName());
        // The name must be non-empty for this one-character substring.
        holder.roleCiv.setText(playRoleOnApi.getName().substring(0, 1));

        // Selection state is set on both the circle and its parent. The parent is cast to
        // RelativeLayout, so the layout must keep that parent type.
        if (position == selected) {
            holder.roleCiv.setSelected(true);
            ((RelativeLayout) holder.roleCiv.getParent()).setSelected(true);
        } else {
            holder.roleCiv.setSelected(false);
            ((RelativeLayout) holder.roleCiv.getParent()).setSelected(false);
        }

        holder.roleCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; notifyDataSetChanged rebinds every row, so
                // the previously selected one is cleared.
                selected = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(playRoleOnApi, position);
                }
            }
        });

        // Same handler as the circle, so either tap area selects the role.
        holder.roleNameLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(playRoleOnApi, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return roleOnApiList == null ? 0 : roleOnApiList.size();
    }
}
