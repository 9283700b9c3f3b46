/*
 * Deferred callback that applies a loaded page of material responses to the owning fragment's
 * list. Mode 0 appends the page to the items already held, and any other mode replaces them. Both
 * paths do nothing once the fragment is destroyed. Otherwise they set the load state from hasMore,
 * map each response to an AiMaterialItem, store a copy of the list in the fragment's cache under
 * page, and rebuild the list.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

import java.util.ArrayList;
import java.util.List;

public final class MaterialDataUpdater implements Function0 {
    public final String cacheKey;
    public final boolean hasMore;
    public final List items;
    public final int mode;
    public final OwnTypeFragment owner;
    public final int page;

    public MaterialDataUpdater(OwnTypeFragment owner, String cacheKey, boolean hasMore, List items, int page, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.hasMore = hasMore;
        this.items = items;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        ArrayList mapped;
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        OwnTypeFragment ownTypeFragment = this.owner;
        // sceneList is the holder whose items and state both branches update in place.
        DataStateHolder dataStateHolder = ownTypeFragment.sceneList;
        boolean hasMore = this.hasMore;
        switch (mode) {
            case 0:
                // Appends a further page to the items already shown.
                boolean destroyedForMore = ownTypeFragment.destroyed;
                ArrayList itemsForMore = dataStateHolder.items;
                // The destroyed check stops a late result from changing state or rebuilding the
                // list of a fragment that is no longer active.
                if (!destroyedForMore) {
                    if (hasMore) {
                        // The same LoadState goes both to the holder and to setLoadState, so the
                        // stored state and the displayed state stay in step.
                        LoadState loadState = LoadState.DATA_SUCCESS_HAS_MORE;
                        dataStateHolder.state = loadState;
                        ownTypeFragment.setLoadState(loadState);
                    } else {
                        LoadState loadState = LoadState.DATA_SUCCESS_NO_MORE;
                        dataStateHolder.state = loadState;
                        ownTypeFragment.setLoadState(loadState);
                    }
                    List<ThreeDimenMaterialInfoResp> responses = this.items;
                    // Preallocates the list to the response count, or to 10 if responses is not a
                    // Collection.
                    mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
                    for (ThreeDimenMaterialInfoResp resp : responses) {
                        OwnTypeFragment.logger.info("showMoreData map iconUrl:" + resp.getIconUrl());
                        mapped.add(new AiMaterialItem(resp));
                    }
                    itemsForMore.addAll(mapped);
                    // The cache gets a new list holding every item so far, not the live list, so
                    // later appends do not alter the cached entry. For example, with 20 items
                    // shown and 10 arriving, the entry for this page holds all 30.
                    ArrayList snapshot = new ArrayList();
                    snapshot.addAll(itemsForMore);
                    ownTypeFragment.cache.put(Integer.valueOf(this.page), new PackageEntry(this.cacheKey, snapshot, hasMore));
                    // The list is rebuilt only after both the items and the cache are updated, so
                    // the rebuild sees the final contents.
                    ownTypeFragment.rebuildList();
                }
                return unit;
            default:
                // Replaces the shown items with the first page.
                boolean destroyedForInit = ownTypeFragment.destroyed;
                ArrayList itemsForInit = dataStateHolder.items;
                if (!destroyedForInit) {
                    if (hasMore) {
                        LoadState loadState = LoadState.DATA_SUCCESS_HAS_MORE;
                        dataStateHolder.state = loadState;
                        ownTypeFragment.setLoadState(loadState);
                    } else {
                        LoadState loadState = LoadState.DATA_SUCCESS_NO_MORE;
                        dataStateHolder.state = loadState;
                        ownTypeFragment.setLoadState(loadState);
                    }
                    // Clearing first makes this path a full replacement, so a repeated first load
                    // does not duplicate items.
                    itemsForInit.clear();
                    List<ThreeDimenMaterialInfoResp> responses = this.items;
                    mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
                    for (ThreeDimenMaterialInfoResp resp : responses) {
                        OwnTypeFragment.logger.info("showInitData map iconUrl:" + resp.getIconUrl());
                        mapped.add(new AiMaterialItem(resp));
                    }
                    itemsForInit.addAll(mapped);
                    ArrayList snapshot = new ArrayList();
                    // Copies mapped rather than the live list. After the clear above, the two hold
                    // the same items.
                    snapshot.addAll(mapped);
                    ownTypeFragment.cache.put(Integer.valueOf(this.page), new PackageEntry(this.cacheKey, snapshot, hasMore));
                    ownTypeFragment.rebuildList();
                }
                return unit;
        }
    }
}
