/*
 * Serves as one callback whose behavior is fixed by the action code given at construction, acting
 * on a shared ThreeDimenPropProxy view model. Action 0 stores a checked flag and refreshes, action
 * 1 opens an album screen with the album's details as route parameters, and every other code
 * stores an expanded flag and refreshes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;

public final class AlbumSelectHandler implements yn2 {
    /**
     * Selects the branch in invoke; only 0 and 1 are matched, and all other values fall to the
     * expanded-flag branch.
     */
    public final int action;
    public final ThreeDimenPropProxy viewModel;

    public AlbumSelectHandler(ThreeDimenPropProxy threeDimenPropProxy, int action) {
        this.action = action;
        this.viewModel = threeDimenPropProxy;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        ThreeDimenPropProxy threeDimenPropProxy = this.viewModel;
        int action = this.action;
        switch (action) {
            case 0:
                Boolean checked = (Boolean) p0;
                // Calling getClass on the Boolean throws a NullPointerException for a null
                // argument before any state changes.
                checked.getClass();
                threeDimenPropProxy.checkedState.setValue(checked);
                threeDimenPropProxy.refresh();
                return unit;
            case 1:
                AblumInfoDetail detail = (AblumInfoDetail) p0;
                Intrinsics.checkNotNullParameter(detail, "detail");
                threeDimenPropProxy.getClass();
                // The activity comes from activityRef.get(), the album id is narrowed to int, and
                // the type parameter is the static ThreeDimenPropProxy.albumType rather than a
                // field of the detail.
                RouterCompanion.navigator.goWithParams((Activity) threeDimenPropProxy.activityRef.get(),
                        "/create/three_dimen/album",
                        JsonMapUtil.Companion.jsonMapOf(
                                new KeyValuePair("album_id", Integer.valueOf((int) detail.getAlbum_id())),
                                new KeyValuePair("album_name", detail.getName()),
                                new KeyValuePair("mode", detail.getMode()),
                                new KeyValuePair("buy_count", detail.getBuy_count()),
                                new KeyValuePair("type", ThreeDimenPropProxy.albumType)));
                return unit;
            default:
                Boolean expanded = (Boolean) p0;
                expanded.getClass();
                threeDimenPropProxy.expandedState.setValue(expanded);
                threeDimenPropProxy.refresh();
                return unit;
        }
    }
}
