/*
 * Binds draft entries to banner pages, showing each cover as an image or as a solid color, along
 * with the title and no time. Taps and long taps on the cover go to an optional
 * OnDraftBannerItemClick. The listener is read when the tap happens, so setting it after binding
 * still takes effect. deleteDraft changes the inherited data list but makes no notify call itself,
 * so the banner only redraws when the caller notifies it.
 */
package com.alnedex.android.page.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.viewholder.UserInfoBannerViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

@Deprecated
public class DraftBannerAdapter extends BannerAdapter<StageDraftInfo, UserInfoBannerViewHolder> {

    /**
     * Optional tap receiver. While it is null, taps do nothing and long taps report unhandled.
     */
    private OnDraftBannerItemClick onDraftBannerItemClick;

    public DraftBannerAdapter(List<StageDraftInfo> dataList) {
        super(dataList);
    }

    public void setOnDraftBannerItemClick(OnDraftBannerItemClick onDraftBannerItemClick) {
        this.onDraftBannerItemClick = onDraftBannerItemClick;
    }

    /**
     * Removes the first entry equal to the given draft via List.remove(Object); a draft not in the
     * list leaves it unchanged.
     */
    public void deleteDraft(StageDraftInfo dramaInfo) {
        mDatas.remove(dramaInfo);
    }

    @Override
    public UserInfoBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new UserInfoBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_banner, parent, false));
    }

    @Override
    public void onBindView(UserInfoBannerViewHolder holder, @NonNull StageDraftInfo data, int position, int size) {
        String coverUrl = data.getImage_url();
        if (!TextUtils.isEmpty(coverUrl)) {
            // A cover value starting with "#" is a color string. It is drawn as a solid fill
            // instead of being loaded as an image; a malformed value shows no picture.
            if (coverUrl.startsWith("#")) {
                try {
                    holder.bannerIv.setImageDrawable(new ColorDrawable(Color.parseColor(coverUrl)));
                } catch (IllegalArgumentException e) {
                    holder.bannerIv.setImageDrawable(null);
                }
            } else {
                ImageLoader.Companion.loadImage(holder.bannerIv, data.getImage_url());
            }
        } else {
            // An empty or null cover clears the image, so a recycled page does not keep the
            // previous item's picture.
            holder.bannerIv.setImageDrawable(null);
        }
        holder.titleTv.setText(data.getTitle());
        // Drafts show no time, so the time view is hidden on every bind.
        holder.timeTv.setVisibility(View.GONE);
        // The tap reports the draft captured by this bind, so a recycled holder reports the item
        // it was last bound to.
        holder.bannerIv.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onDraftBannerItemClick != null) {
                    onDraftBannerItemClick.onDraftItemClick(data);
                }
            }
        });

        holder.bannerIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDraftBannerItemClick != null) {
                    // The listener's return value decides whether the long press is consumed.
                    return onDraftBannerItemClick.onDraftItemLongClick(data);
                }
                // With no listener the press is reported unhandled, leaving the view's default
                // handling in place.
                return false;
            }
        });
    }
}
