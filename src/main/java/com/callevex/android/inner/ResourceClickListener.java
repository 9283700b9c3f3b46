/*
 * Handles clicks on a resource row in one of two modes. Mode 0 asks ResourceAPI for the action
 * detail of the row's resource and hands the result to an ActionDetailCallback with the holder's
 * container. Any other mode removes the row's swipe layout from the manager's open set, closes
 * every other open layout, and launches a background task on AppScope for the holder and resource.
 */
package com.callevex.android.inner;

import android.util.Log;
import android.view.View;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.resource.ResourceAPI;
import com.alnedex.android.direct.service.bean.ResourceInfo;
import com.brinotia.pieces.R;

import java.util.HashSet;

public final class ResourceClickListener implements View.OnClickListener {
    public final int mode;
    public final ResourceInfoViewHolder viewHolder;
    public final ResourceInfo resourceInfo;

    public ResourceClickListener(ResourceInfoViewHolder viewHolder, ResourceInfo resourceInfo, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.resourceInfo = resourceInfo;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction: 0 handles a tap, and every other value handles a
        // delete.
        switch (this.mode) {
            case 0:
                {
                    Log.i("ResourceViewHolder", " click view:" + view);
                    // resourceInfoOperator must be a CloudVideoContainer, or this cast throws.
                    CloudVideoContainer container = (CloudVideoContainer) this.viewHolder.resourceInfoOperator;
                    ResourceAPI api = APIContext.Companion.resourceAPI();
                    ResourceInfo info = this.resourceInfo;
                    // Success and failure handlers are attached before execute is called, so a
                    // fast response still reaches them.
                    api.actionDetail(info.getAction_id(), info.getType())
                            .onSuccess(new ActionDetailCallback(info, container))
                            .onFail(new IndexedAction(14))
                            .execute();
                    return;
                }
            default:
                {
                    Log.i("ResourceViewHolder", " delete view:" + view);
                    ResourceInfoViewHolder holder = this.viewHolder;
                    SwipeItemManager manager = holder.swipeItemManager;
                    SwipeLayout layout = (SwipeLayout) holder.itemView.findViewById(R.id.swipelayout);
                    ((HashSet) manager.openLayouts).remove(layout);
                    manager.openPosition = -1;
                    // close every layout that is still open
                    for (SwipeLayout openLayout : (HashSet<SwipeLayout>) manager.openLayouts) {
                        openLayout.close(true, true);
                    }
                    // The background task starts only after the swipe state has been cleared.
                    IndexedSuspendAction task = new IndexedSuspendAction(holder, this.resourceInfo, null, 5);
                    CoroutineLauncher.launch(AppScope.scope, null, task, 3);
                    return;
                }
        }
    }
}
