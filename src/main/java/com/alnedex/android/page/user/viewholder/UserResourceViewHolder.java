package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;

/**
 * Caches a resource entry's icon, label and enclosing RelativeLayout; the layout is kept
 * separately so the whole entry can be styled or made clickable apart from its icon and text.
 */
public class UserResourceViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView labelTv;
    public RelativeLayout resourceRl;


    public UserResourceViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.resource_icon);
        labelTv = itemView.findViewById(R.id.resource_label);
        resourceRl = itemView.findViewById(R.id.user_resource_rl);

    }
}
