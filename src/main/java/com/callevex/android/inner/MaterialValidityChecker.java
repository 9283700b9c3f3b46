package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;

/**
 * 资源时效性检查工具
 *
 */
public final class MaterialValidityChecker {

    /**
     * 检查皮肤是否在时效范围内。
     *
     */
    public static void checkSkinValidTime(
            Activity activity,
            DialogInfo playRequestBuilder,
            long id,
            String skinName,
            long relatedId,
            int form
    ) {
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(skinName, "skinName");
        // Type 1 marks a skin query. On failure the callback gets 0. skinName must be non-null
        // even though only ids are sent.
        APIContext.Companion.materialExtra().queryMaterialValidTime(1, id, relatedId, form).onSuccess(new DrawAgainAction(activity, 6, playRequestBuilder)).onFail(new ValidTimeCallback(activity, 0)).execute();
    }

    /**
     * 检查分组是否在时效范围内。
     *
     */
    public static void checkAlbumValidTime(
            Activity activity,
            DialogInfo playRequestBuilder,
            AblumInfoDetail ablumInfoDetail,
            int form
    ) {
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(ablumInfoDetail, "ablumInfo");
        // Type 2 marks an album query, and the album id is sent as both id and related id. On
        // failure the callback gets 1.
        APIContext.Companion.materialExtra().queryMaterialValidTime(2, ablumInfoDetail.getAlbum_id(), ablumInfoDetail.getAlbum_id(), form).onSuccess(new TaskCallback(activity, playRequestBuilder, ablumInfoDetail, 6, false)).onFail(new ValidTimeCallback(activity, 1)).execute();
    }
}
