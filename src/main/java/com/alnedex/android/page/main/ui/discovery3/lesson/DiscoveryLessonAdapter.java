/*
 * Shows a list of LearnVideo items as cards with a cover image, a title and an optional duration,
 * and passes taps to an OnBeanItemClickListener. The list passed to the constructor belongs to the
 * caller; setList replaces its contents in place, and onBindViewHolder reads items from it by
 * position.
 */
package com.alnedex.android.page.main.ui.discovery3.lesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.LearnVideo;
import com.alnedex.android.page.main.R;
import com.alnedex.android.page.user.utils.ShowUtil;

import java.util.List;

public class DiscoveryLessonAdapter extends RecyclerView.Adapter<DiscoveryLessonAdapter.DiscoveryLessonHolder> {

    /**
     * Held by reference, so the caller's list and the adapter's list are the same object.
     */
    private List<LearnVideo> dataList;
    private OnBeanItemClickListener<LearnVideo> onBeanItemClickListener;

    public DiscoveryLessonAdapter(List<LearnVideo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Copies the new items into the list held since construction, so that list must be mutable.
     */
    public void setList(List<LearnVideo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public void setOnBeanItemClickListener(OnBeanItemClickListener<LearnVideo> listener) {
        this.onBeanItemClickListener = listener;
    }

    @NonNull
    @Override
    public DiscoveryLessonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscoveryLessonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoveryLessonHolder holder, int position) {
        LearnVideo learnVideo = dataList.get(position);
        //封面设置
        ImageLoader.Companion.loadImage(holder.iconIv, learnVideo.getImage_url());
        //作品标题设置
        holder.workTitleTv.setText(learnVideo.getTitle());

        // A duration of 0 hides the label, and GONE means it takes no space. Both branches set
        // visibility because recycled holders keep the state left by their last item.
        if (learnVideo.getDuration() != 0) {
            holder.workDurationTv.setVisibility(View.VISIBLE);
            holder.workDurationTv.setText(ShowUtil.generateTime(learnVideo.getDuration()));
        } else {
            holder.workDurationTv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind. It captures this bind's position and item, and does
        // nothing if no listener has been registered.
        holder.itemView.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onBeanItemClickListener != null) {
                    onBeanItemClickListener.onClick(position, learnVideo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public static class DiscoveryLessonHolder extends RecyclerView.ViewHolder {

        public ImageView iconIv;
        public TextView workTitleTv;
        public TextView workDurationTv;

        public DiscoveryLessonHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.item_lesson_iv);
            workTitleTv = itemView.findViewById(R.id.item_lesson_title_tv);
            workDurationTv = itemView.findViewById(R.id.item_lesson_duration_tv);
        }
    }

}
