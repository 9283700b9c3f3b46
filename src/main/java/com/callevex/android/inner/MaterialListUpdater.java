/*
 * Deferred callback that loads a page of 3D material responses into a fragment's recommend list:
 * mode 0 appends the page, any other mode replaces the list. In both modes nothing happens once
 * the fragment's view is destroyed; otherwise it stores the page token, sets the load state,
 * converts each response into a ThreeDimenMaterialItem and then tells the fragment the list
 * changed. It returns Unit.INSTANCE either way.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MaterialListUpdater implements Function0 {
    public final AIDiyRoleListFragment holder;
    public final String pageToken;
    public final boolean hasMore;
    public final List items;
    public final int mode;

    public MaterialListUpdater(AIDiyRoleListFragment fragment, String pageToken, boolean hasMore, List items, int mode) {
        this.mode = mode;
        this.holder = fragment;
        this.pageToken = pageToken;
        this.hasMore = hasMore;
        this.items = items;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AIDiyRoleListFragment fragment = this.holder;
                boolean viewDestroyed = fragment.viewDestroyed;
                DataStateHolder aiDiyRoleService = fragment.recommendList;
                if (!viewDestroyed) {
                    fragment.upackTag = this.pageToken;
                    // hasMore picks DATA_SUCCESS_HAS_MORE or DATA_SUCCESS_NO_MORE; the state is
                    // stored on the holder and passed to updateDataState before the items change.
                    LoadState loadState = this.hasMore ? LoadState.DATA_SUCCESS_HAS_MORE : LoadState.DATA_SUCCESS_NO_MORE;
                    aiDiyRoleService.getClass();
                    aiDiyRoleService.state = loadState;
                    fragment.updateDataState(loadState);
                    ArrayList arrayList = new ArrayList(ListUtilsKt.sizeOrDefault(this.items, 10));
                    for (Iterator it = this.items.iterator(); it.hasNext(); ) {
                        arrayList.add(new ThreeDimenMaterialItem((DiyThreeDimenMaterialInfoResp) it.next()));
                    }
                    List list = aiDiyRoleService.items;
                    // Example: 5 existing items plus a page of 3 leave 8 in append mode.
                    list.addAll(arrayList);
                    fragment.notifyDataListChanged();
                }
                return Unit.INSTANCE;
            default:
                fragment = this.holder;
                viewDestroyed = fragment.viewDestroyed;
                aiDiyRoleService = fragment.recommendList;
                if (!viewDestroyed) {
                    fragment.upackTag = this.pageToken;
                    LoadState loadState = this.hasMore ? LoadState.DATA_SUCCESS_HAS_MORE : LoadState.DATA_SUCCESS_NO_MORE;
                    aiDiyRoleService.getClass();
                    aiDiyRoleService.state = loadState;
                    fragment.updateDataState(loadState);
                    List list2 = aiDiyRoleService.items;
                    // Replace mode clears first, so the same 5 existing items and a page of 3
                    // leave exactly 3.
                    list2.clear();
                    ArrayList arrayList2 = new ArrayList(ListUtilsKt.sizeOrDefault(this.items, 10));
                    for (Iterator it2 = this.items.iterator(); it2.hasNext(); ) {
                        arrayList2.add(new ThreeDimenMaterialItem((DiyThreeDimenMaterialInfoResp) it2.next()));
                    }
                    list2.addAll(arrayList2);
                    // Notification comes last so the fragment sees the state and the items already
                    // updated.
                    fragment.notifyDataListChanged();
                }
                return Unit.INSTANCE;
        }
    }
}
