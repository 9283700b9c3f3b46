package com.alnedex.android.page.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.R;

/**
 * Holds one host-list row's environment label, two URL texts and check icon, looked up once so
 * binding code can reuse them without repeated findViewById calls.
 */
public class HostViewHolder extends RecyclerView.ViewHolder {

    public TextView envName;
    public TextView bizUrl;
    public TextView fileUrl;
    public ImageView checkIv;

    public HostViewHolder(View itemview) {
        super(itemview);
        // A field stays null if the inflated layout lacks that id.
        envName = itemview.findViewById(R.id.env_desc);
        bizUrl = itemview.findViewById(R.id.biz_url);
        fileUrl = itemview.findViewById(R.id.file_url);
        checkIv = itemview.findViewById(R.id.check_iv);
    }
}
