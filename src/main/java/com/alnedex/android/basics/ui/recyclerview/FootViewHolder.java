/*
 * Holds a footer row's view and caches its foot_tv TextView once at construction; footView is null
 * if the view has no such child.
 */
package com.alnedex.android.basics.ui.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.R;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public TextView footView;
    
    public FootViewHolder(View view) {
        super(view);
        footView = view.findViewById(R.id.foot_tv);
    }
}
