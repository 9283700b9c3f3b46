/*
 * Binds works to banner pages: a cover image, the title, an optional creation date, and source and
 * status badges. Taps and long taps on the cover are forwarded to an optional
 * OnDramaBannerItemClick, together with the item and the position it was bound at. deleteDrama
 * removes by index from the inherited data list without notifying the banner.
 */
package com.alnedex.android.page.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.utils.TimeUtil;
import com.alnedex.android.page.user.viewholder.UserInfoBannerViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

@Deprecated
public class DramaBannerAdapter extends BannerAdapter<DramaInfo, UserInfoBannerViewHolder> {

    private OnDramaBannerItemClick onDramaBannerItemClick;

    public DramaBannerAdapter(List<DramaInfo> dataList) {
        super(dataList);
    }

    public void setOnDramaBannerItemClick(OnDramaBannerItemClick onDramaBannerItemClick) {
        this.onDramaBannerItemClick = onDramaBannerItemClick;
    }

    /**
     * Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException. Positions
     * captured by earlier binds are not changed by this.
     */
    public void deleteDrama(int position) {
        mDatas.remove(position);
    }

    @Override
    public UserInfoBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new UserInfoBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_banner, parent, false));
    }

    @Override
    public void onBindView(UserInfoBannerViewHolder holder, @NonNull DramaInfo data, int position, int size) {
        // 图片加载自己实现
        ImageLoader.Companion.loadImage(holder.bannerIv, data.getImage_url());
        holder.titleTv.setText(data.getTitle());

        // A create_time of 0 means no time, so the date line is hidden; any other value is
        // formatted with the pattern yyyy/MM/dd.
        if (data.getCreate_time() == 0) {
            holder.timeTv.setVisibility(View.GONE);
        } else {
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText(TimeUtil.getDateToString(data.getCreate_time(), "yyyy/MM/dd"));
        }

        // The badge is shown on every bind; src 1 picks the original-work icon and any other value
        // picks the edit icon.
        holder.srcIv.setVisibility(View.VISIBLE);
        if (data.getSrc() == 1) {
            holder.srcIv.setImageResource(R.mipmap.work_original);
        } else {
            holder.srcIv.setImageResource(R.mipmap.work_edit);
        }

        // Only status 1, 2 and 3 set an icon, picking the online, check and offline images in that
        // order.
        holder.statusIv.setVisibility(View.VISIBLE);
        if (data.getStatus() == 1) {
            holder.statusIv.setImageResource(R.mipmap.online);
        } else if (data.getStatus() == 2) {
            holder.statusIv.setImageResource(R.mipmap.check);
        } else if (data.getStatus() == 3) {
            holder.statusIv.setImageResource(R.mipmap.offline);
        }

        holder.bannerIv.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onDramaBannerItemClick != null) {
                    // position is the adapter index at bind time, captured by this listener.
                    onDramaBannerItemClick.onDramaItemClick(data, position);
                }
            }
        });
        holder.bannerIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDramaBannerItemClick != null) {
                    return onDramaBannerItemClick.onDramaItemLongClick(data, position);
                }
                return false;
            }
        });
    }
}
