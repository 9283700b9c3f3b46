/*
 * Lists environment host choices in a RecyclerView. Each row shows the environment description,
 * its file host and its service host behind localized labels. A check mark appears on the
 * environment that APIContext's env context reports as selected. Row taps go to an optional
 * OnUserResourceOptionListener as onUserWorkClick, with the EnvBean and its bind-time position.
 * The constructor's list is held as is, and setActionInfo and addActionInfo change it in place
 * without notifying, so rows only redraw when the caller notifies.
 */
package com.alnedex.android.page.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.EnvBean;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.viewholder.HostViewHolder;

import java.util.List;

public class EnvHostAdapter extends RecyclerView.Adapter<HostViewHolder> {

    private List<EnvBean> dataList;

    /**
     * Raw listener type, so the EnvBean is passed as its untyped item.
     */
    private OnUserResourceOptionListener onUserResourceOptionListener;

    public EnvHostAdapter(List<EnvBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Clears and then refills the held list; passing that same list leaves it empty, because it is
     * cleared before copying.
     */
    public void setActionInfo(List<EnvBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public void addActionInfo(List<EnvBean> dataList) {
        this.dataList.addAll(dataList);
    }

    public void setOnUserResOptionListener(OnUserResourceOptionListener onUserResourceOptionListener) {
        this.onUserResourceOptionListener = onUserResourceOptionListener;
    }

    @NonNull
    @Override
    public HostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_host_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HostViewHolder holder, int position) {
        EnvBean data = dataList.get(position);
        holder.envName.setText(data.getDesc());
        holder.fileUrl.setText(ResourcesUtil.Companion.getString(R.string.file_host) + data.getFileHost());
        holder.bizUrl.setText(ResourcesUtil.Companion.getString(R.string.app_service_host) + data.getBizHost());
        // Selection is checked on each bind, so the check mark only moves when rows are rebound.
        if (APIContext.Companion.envContext().isSelected(data)) {
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.checkIv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onUserResourceOptionListener != null) {
                    onUserResourceOptionListener.onUserWorkClick(data, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}
