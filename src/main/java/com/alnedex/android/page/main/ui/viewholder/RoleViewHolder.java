/*
 * Holds one role entry's views: a text view, a name text view and the LinearLayout around the
 * name.
 */
package com.alnedex.android.page.main.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.main.R;

public class RoleViewHolder extends RecyclerView.ViewHolder {
    //角色头像
    public TextView roleCiv;

    //角色姓名
    public TextView roleNameTv;
    public LinearLayout roleNameLy;

    public RoleViewHolder(View itemView) {
        super(itemView);
        // roleCiv is a TextView, so it is given text rather than an image.
        roleCiv = itemView.findViewById(R.id.role_one_tv);
        roleNameTv = itemView.findViewById(R.id.role_name_tv);
        roleNameLy = itemView.findViewById(R.id.role_name_ll);
    }
}
