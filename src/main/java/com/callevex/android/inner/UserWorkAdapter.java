/*
 * RecyclerView adapter that shows the list of works held by a UserCenterActivity. The item count
 * and each bound item are read from the activity's getWorkList on every call, so they follow that
 * list as it stands. Each row is bound to its DramaInfo and built from item_user_work2, and a row
 * is marked isOwnWork when the activity's user id equals the id of UserService's currentUser.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.brinotia.pieces.R;

public final class UserWorkAdapter extends RecyclerView.Adapter {
    public final UserCenterActivity activity;

    public UserWorkAdapter(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.activity.getWorkList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserWorkHolder holder = (UserWorkHolder) viewHolder;
        UserCenterActivity userCenterActivity = this.activity;
        DramaInfo dramaInfo = (DramaInfo) userCenterActivity.getWorkList().get(position);
        holder.bind(dramaInfo);
        View view = holder.itemView;
        // The listener is replaced on every bind, so a recycled row opens the item it shows now,
        // not the one it showed before.
        view.setOnClickListener(v -> userCenterActivity.openWork(dramaInfo));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        UserCenterActivity userCenterActivity = this.activity;
        // Worked out once for each new holder, not on each bind, so every row created by this
        // adapter gets the same value.
        boolean isOwnWork = userCenterActivity.getUserId() == UserService.getInstance3().currentUser.getId();
        LayoutInflater inflater = LayoutInflater.from(userCenterActivity);
        UserWorkHolder holder = new UserWorkHolder(inflater, R.layout.item_user_work2);
        holder.isOwnWork = isOwnWork;
        return holder;
    }
}
