/*
 * Shows StageDraftInfo drafts in a RecyclerView, one row each. Each row is inflated from
 * item_user_draft, and its ComposeView is looked up once in onCreateViewHolder and kept in the
 * holder. Each bind sets that view's composition strategy and its content for the draft at that
 * position, then installs click and long-click listeners built from this adapter and the draft. A
 * null drafts list reports zero items, so no row is bound until the list is set.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.brinotia.pieces.R;

import java.util.ArrayList;

public final class UserDraftAdapter extends RecyclerView.Adapter {
    public ArrayList drafts;
    public ar2 callback;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.drafts;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserDraftViewHolder userDraftViewHolder = (UserDraftViewHolder) holder;
        // The position indexes drafts directly. Both listeners are replaced on every bind, so a
        // recycled row never keeps the previous draft.
        StageDraftInfo draft = (StageDraftInfo) this.drafts.get(position);
        ComposeView composeView = userDraftViewHolder.composeView;
        Intrinsics.checkNotNullParameter(composeView, "composeView");
        Intrinsics.checkNotNullParameter(draft, "draft");
        composeView.setViewCompositionStrategy(CompositionStrategy.DISPOSE_STRATEGY);
        DraftStageLambda draftStageLambda = new DraftStageLambda(draft, 1);
        composeView.setContent(new g21(-567493717, draftStageLambda, true));
        userDraftViewHolder.itemView.setOnClickListener(new DraftClickListener(this, draft));
        userDraftViewHolder.itemView.setOnLongClickListener(new DraftLongClickListener(this, draft));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View msg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_draft, parent, false);
        UserDraftViewHolder holder = new UserDraftViewHolder(msg);
        holder.composeView = (ComposeView) msg.findViewById(R.id.user_draft_compose);
        return holder;
    }
}
