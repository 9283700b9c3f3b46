/*
 * RecyclerView adapter that lists EnvBean entries from envList. Each row shows the entry's
 * description, file host and service host, and a check icon marks the entry that the API
 * environment context reports as selected. Rows are inflated from item_host_setting, and their
 * child views are looked up once per holder. Each bound row gets a ClickDispatcher2 that carries
 * the adapter, the bean and its position.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.EnvBean;
import com.brinotia.pieces.R;

import java.util.List;

public final class EnvAdapter extends RecyclerView.Adapter {

    public List envList;
    public EnvSelectListener selectListener;

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        List envBeans = this.envList;
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (envBeans == null) {
            return 0;
        }
        return envBeans.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Binding only happens for positions below getItemCount, which implies envList was
        // non-null when the count was taken.
        final EnvBean envBean = (EnvBean) this.envList.get(i);
        TextView textView = holder.titleView;
        TextView textView2 = holder.subtitleView;
        TextView textView3 = holder.timeView;
        ImageView imageView = holder.imageView;
        textView.setText(envBean.getDesc());
        // Each host line is a localized label followed directly by the host value, with no
        // separator added here.
        textView3.setText( ResourceHelperCompanion.getString(R.string.file_host) + envBean.getFileHost());
        textView2.setText(ResourceHelperCompanion.getString(R.string.app_service_host) + envBean.getBizHost());
        // Selection is read from the environment context on every bind, so a row's check icon
        // changes only when that row is rebound.
        if (APIContext.Companion.envContext().isSelected(envBean)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        final int tempPosition = i;
        // The click handler captures the position as it was at bind time.
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, envBean, tempPosition));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(com.brinotia.pieces.R.layout.item_host_setting, viewGroup, false);

        ItemViewHolder viewModel = new ItemViewHolder(contentView);


        // Child views are looked up once here, so each bind reuses them without calling
        // findViewById again.
        viewModel.titleView = contentView.findViewById(R.id.env_desc);
        viewModel.subtitleView = contentView.findViewById(R.id.biz_url);
        viewModel.timeView = contentView.findViewById(R.id.file_url);
        viewModel.imageView = contentView.findViewById(R.id.check_iv);

        return viewModel;
    }

}
