/*
 * Coroutine body that applies an ActionResource to an ActionListPresenter, in one of two modes
 * chosen by caseIndex. Both modes first fill every empty image URL from the listener's skeleton
 * text and store the resource's upack on the presenter. Mode 0 replaces the item list and reports
 * DATA_SUCCESS_HAS_MORE. Mode 1 appends, optionally clearing first, and reports
 * DATA_SUCCESS_NO_MORE when the page is empty. create() clones the block for a new completion, and
 * invoke() runs the clone's body immediately.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.ActionResource;
import com.alnedex.android.direct.service.bean.ResourceInfo;
import com.alnedex.android.page.user.user.action.UserActionActivity;

import java.util.ArrayList;
import java.util.List;

public final class LoadResourcesContinuation extends fa7 implements jo2 {
    /**
     * Value 0 selects the replacing branch and any other value selects the appending branch;
     * create() keeps the same value for copies.
     */
    public final int caseIndex;
    public final ActionResource resource;
    public final ActionListPresenter viewModel;

    public LoadResourcesContinuation(ActionResource resource, ActionListPresenter viewModel, ba1 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.resource = resource;
        this.viewModel = viewModel;
    }

    @Override
    public final ba1 create(Object obj, ba1 completion) {
        switch (caseIndex) {
            case 0:
                ActionListPresenter viewModel = this.viewModel;
                return new LoadResourcesContinuation(this.resource, viewModel, completion, 0);
            default:
                ActionListPresenter viewModel2 = this.viewModel;
                return new LoadResourcesContinuation(this.resource, viewModel2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        bc1 p1 = (bc1) obj;
        ba1 p2 = (ba1) obj2;
        switch (caseIndex) {
            case 0:
                // The body contains no suspension point, so Unit is returned directly once
                // invokeSuspend finishes.
                LoadResourcesContinuation continuation = (LoadResourcesContinuation) create(p1, p2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            default:
                LoadResourcesContinuation continuation2 = (LoadResourcesContinuation) create(p1, p2);
                Unit unit2 = Unit.INSTANCE;
                continuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ActionListPresenter actionListPresenter = this.viewModel;
        ActionResource actionResource = this.resource;
        switch (caseIndex) {
            case 0:
                cc1 coroutineSingletons = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                // Entries with an empty img_url receive the skeleton text for the current
                // actionListSignal value, or stay empty when there is no listener. A non-null
                // listener must be a UserActionActivity, since it is cast to one.
                for (ResourceInfo resourceInfo : actionResource.getList()) {
                    if (resourceInfo.getImg_url().length() == 0) {
                        ElementMarker marker = actionListPresenter.listener;
                        String imageUrl;
                        if (marker != null) {
                            String actionListSignal = actionListPresenter.actionListSignal.value;
                            UserActionActivity service = (UserActionActivity) marker;
                            imageUrl = service.getSkeletonText(actionListSignal);
                        } else {
                            imageUrl = "";
                        }
                        resourceInfo.setImg_url(imageUrl);
                    }
                }
                List<ResourceInfo> infodata = actionResource.getList();
                String hot_action_upack = actionResource.getUpack();
                Intrinsics.checkNotNullParameter(infodata, "list");
                Intrinsics.checkNotNullParameter(hot_action_upack, "upack");
                // Replaces the contents of the same ArrayList instance before notifying, so
                // holders of that list see the new items.
                ArrayList items = actionListPresenter.items;
                items.clear();
                items.addAll(infodata);
                actionListPresenter.upack = hot_action_upack;
                actionListPresenter.notifyItemsChanged();
                // This branch sets DATA_SUCCESS_HAS_MORE regardless of list size, so an empty list
                // leaves the items empty with that state.
                actionListPresenter.setLoadState(LoadState.DATA_SUCCESS_HAS_MORE);
                return unit;
            default:
                cc1 coroutineSingletons2 = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                for (ResourceInfo resourceInfo2 : actionResource.getList()) {
                    if (resourceInfo2.getImg_url().length() == 0) {
                        ElementMarker marker2 = actionListPresenter.listener;
                        String imageUrl2;
                        if (marker2 != null) {
                            String actionListSignal2 = actionListPresenter.actionListSignal.value;
                            UserActionActivity service2 = (UserActionActivity) marker2;
                            imageUrl2 = service2.getSkeletonText(actionListSignal2);
                        } else {
                            imageUrl2 = "";
                        }
                        resourceInfo2.setImg_url(imageUrl2);
                    }
                }
                List<ResourceInfo> infodata2 = actionResource.getList();
                String hot_action_upack2 = actionResource.getUpack();
                boolean isClearList = actionResource.getClear();
                ArrayList currentItems = actionListPresenter.items;
                Intrinsics.checkNotNullParameter(infodata2, "list");
                Intrinsics.checkNotNullParameter(hot_action_upack2, "upack");
                // upack is stored before the emptiness check, so it changes even when no items
                // arrive.
                actionListPresenter.upack = hot_action_upack2;
                // An empty page leaves the current items untouched, even with the clear flag set,
                // and skips notifyItemsChanged.
                if (infodata2.isEmpty()) {
                    actionListPresenter.setLoadState(LoadState.DATA_SUCCESS_NO_MORE);
                } else {
                    // With clear set, existing items are dropped first: 10 current and 5 new items
                    // give 5 with clear and 15 without.
                    if (isClearList) {
                        currentItems.clear();
                    }
                    currentItems.addAll(infodata2);
                    // The load state is set before notifyItemsChanged here, the reverse of mode
                    // 0's order.
                    actionListPresenter.setLoadState(LoadState.DATA_SUCCESS_HAS_MORE);
                    actionListPresenter.notifyItemsChanged();
                }
                return unit;
        }
    }
}
