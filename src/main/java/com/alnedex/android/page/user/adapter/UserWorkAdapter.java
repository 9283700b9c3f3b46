/*
 * Binds works to swipeable RecyclerView rows showing a cover, title, creation date, source and
 * status badges, and duration. A SwipeItemMangerImpl in Single mode tracks the rows; its refresh
 * requests become notifyDataSetChanged through the callback set up in the constructor. Tapping the
 * row surface reports the work. Tapping the delete icon removes the row locally first, then tells
 * the OnUserResourceOptionListener, then closes all open rows. The held list is the constructor's
 * own list, and setDramaList replaces its contents in place without notifying.
 */
package com.alnedex.android.page.user.adapter;

import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.ui.swipe.AnimationHelper;
import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.basics.ui.swipe.anim.Techniques;
import com.alnedex.android.basics.ui.swipe.imp.Attributes;
import com.alnedex.android.basics.ui.swipe.imp.SimpleSwipeListener;
import com.alnedex.android.basics.ui.swipe.imp.SwipeAdapterInterface;
import com.alnedex.android.basics.ui.swipe.imp.SwipeItemMangerImpl;
import com.alnedex.android.basics.ui.widget.HumanClickListener;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.page.user.R;
import com.alnedex.android.page.user.utils.ShowUtil;
import com.alnedex.android.page.user.utils.TimeUtil;
import com.alnedex.android.page.user.viewholder.UserWorkViewHolder;

import java.util.List;

public class UserWorkAdapter extends RecyclerView.Adapter<UserWorkViewHolder> {
    private List<DramaInfo> dataList;
    /**
     * Swipe row tracker; each bind ends by handing it the row view and position.
     */
    public SwipeItemMangerImpl mItemManger;
    private OnUserResourceOptionListener<DramaInfo> onUserWorkOptionListener;

    public UserWorkAdapter(List<DramaInfo> dataList) {
        this.dataList = dataList;
        mItemManger = new SwipeItemMangerImpl(new SwipeAdapterInterface() {
            @Override
            public int getSwipeLayoutResourceId(int position) {
                // Every row uses the same swipe layout id, whatever its position.
                return R.id.swipelayout;
            }

            @Override
            public void notifyDatasetChanged() {
                notifyDataSetChanged();
            }
        });
        mItemManger.setMode(Attributes.Mode.Single);
    }

    /**
     * Clears and refills the held list without notifying; passing that same list leaves it empty.
     */
    public void setDramaList(List<DramaInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    /**
     * Rebinds rows from the removed index onward because click listeners capture their bind-time
     * position. For example, with 5 rows, deleting index 2 leaves 4, and rows from 2 on rebind
     * with their new indexes. An emptied list gets a full refresh instead. An out-of-range index
     * throws IndexOutOfBoundsException.
     */
    public void deleteDrama(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        if (dataList.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, dataList.size());
        }
    }

    public void setOnUserWorkOptionListener(OnUserResourceOptionListener<DramaInfo> onUserWorkOptionListener) {
        this.onUserWorkOptionListener = onUserWorkOptionListener;
    }

    @NonNull
    @Override
    public UserWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserWorkViewHolder holder = new UserWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_work, parent, false));
        // Added once per row view, when it is made, so rebinding a row adds no second listener.
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // Each time the row opens, a Tada animation plays on the delete icon, lasting 500
                // ms after a 100 ms delay.
                AnimationHelper.with(Techniques.Tada)
                        .duration(500)
                        .delay(100)
                        .playOn(holder.deleteIv);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserWorkViewHolder holder, int position) {
        DramaInfo data = dataList.get(position);

        ImageLoader.Companion.loadImage(holder.iconIv, data.getImage_url());
        holder.workTitleTv.setText(data.getTitle());

        // A create_time of 0 hides the line; any other value shows the created_time string
        // followed by the date in yyyyMMdd pattern.
        if (data.getCreate_time() == 0) {
            holder.workTimeTv.setVisibility(View.GONE);
        } else {
            holder.workTimeTv.setVisibility(View.VISIBLE);
            holder.workTimeTv.setText(holder.workTimeTv.getResources().getString(R.string.created_time)
                    + TimeUtil.getDateToString(data.getCreate_time(), "yyyyMMdd"));
        }

        holder.typeIv.setVisibility(View.VISIBLE);
        if (data.getSrc() == 1) {
            holder.typeIv.setImageResource(R.mipmap.work_original);
        } else {
            holder.typeIv.setImageResource(R.mipmap.work_edit);
        }

        holder.privacyIv.setVisibility(View.GONE);

        holder.statusIv.setVisibility(View.VISIBLE);
        // Only status 1, 2 and 3 set an icon, picking the online, check and offline images in that
        // order.
        if (data.getStatus() == 1) {
            holder.statusIv.setImageResource(R.mipmap.online);
        } else if (data.getStatus() == 2) {
            holder.statusIv.setImageResource(R.mipmap.check);
        } else if (data.getStatus() == 3) {
            holder.statusIv.setImageResource(R.mipmap.offline);
        }

        // A duration of 0 hides the text; any other value is formatted by ShowUtil.generateTime.
        if (data.getDuration() != 0) {
            holder.workDurationTv.setVisibility(View.VISIBLE);
            holder.workDurationTv.setText(ShowUtil.generateTime(data.getDuration()));
        } else {
            holder.workDurationTv.setVisibility(View.GONE);
        }


        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserWorkOptionListener != null) {
                    onUserWorkOptionListener.onUserWorkClick(data, position);
                }
            }
        });

        // 删除
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole delete sequence runs only when a listener is set; without one, the tap
                // does nothing.
                if (onUserWorkOptionListener != null) {
                    // FLAG_IGNORE_GLOBAL_SETTING makes the haptic pulse play even if touch
                    // feedback is turned off system-wide.
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    // Drops this row's layout from the manager's shown set before the row is
                    // removed.
                    mItemManger.removeShownLayouts(holder.swipeLayout);
                    // The item leaves the adapter before the listener is told; position is the
                    // bind-time index, which the range rebind in deleteDrama keeps current.
                    deleteDrama(position);
                    onUserWorkOptionListener.onUserWorkDelete(data, position);
                    // Closes any rows still open after the removal.
                    mItemManger.closeAllItems();
                }
            }
        });
        // update privacy setting
        holder.privacyIv.setOnClickListener(new HumanClickListener() {
            @Override
            public void executeOnClick(View v) {
                if (onUserWorkOptionListener != null) {
                    onUserWorkOptionListener.onUserWorkPrivacySetting(data, position);
                }
            }
        });

        // Called last in each bind to hand the row view and its position to the swipe manager.
        mItemManger.bind(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
