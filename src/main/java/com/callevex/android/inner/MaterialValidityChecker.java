package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.DisplayMetrics;

import com.alnedex.android.direct.service.api.material.extra.MaterialValidTime;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;

/**
 * 资源时效性检查工具
 *
 */
public final class MaterialValidityChecker {

    private static final Logger LOGGER = LoggerFactory.getLogger(MaterialValidityChecker.class);

    /**
     * 检查皮肤是否在时效范围内。
     *
     */
    public static void checkSkinValidTime(
            Activity activity,
            CertificateInfo playRequestBuilder,
            long id,
            String skinName,
            long relatedId,
            int form
    ) {
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(skinName, "skinName");
        // Type 1 marks a skin query; a failure is logged and its message shown. skinName must be
        // non-null even though only ids are sent.
        APIContext.Companion.materialExtra().queryMaterialValidTime(1, id, relatedId, form).onSuccess(time -> showCertificate(activity, playRequestBuilder, time)).onFail((code, message) -> failToast(activity, code, message)).execute();
    }

    /**
     * 检查分组是否在时效范围内。
     *
     */
    public static void checkAlbumValidTime(
            Activity activity,
            CertificateInfo playRequestBuilder,
            AblumInfoDetail ablumInfoDetail,
            int form
    ) {
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(ablumInfoDetail, "ablumInfo");
        // Type 2 marks an album query, and the album id is sent as both id and related id. The
        // certificate then names the album; a failure is logged and its message shown.
        APIContext.Companion.materialExtra().queryMaterialValidTime(2, ablumInfoDetail.getAlbum_id(), ablumInfoDetail.getAlbum_id(), form).onSuccess(time -> {
            playRequestBuilder.setContent(ResourceUtils2.getString2(R.string.ablum) + ": " + ablumInfoDetail.getName());
            return showCertificate(activity, playRequestBuilder, time);
        }).onFail((code, message) -> failToast(activity, code, message)).execute();
    }

    /**
     * Puts the valid period into the certificate (an end time of -1 means forever) and shows it,
     * on the main thread, unless the activity is gone.
     */
    private static kotlin.Unit showCertificate(Activity activity, CertificateInfo info, MaterialValidTime time) {
        activity.runOnUiThread(() -> {
            if (activity.isDestroyed()) {
                return;
            }
            if (time.getValid_end_time() == -1L) {
                info.setValidDate(ResourceUtils2.getString2(R.string.from) + formatDate(time.getValid_start_time()) + ResourceUtils2.getString2(R.string.forever_use));
            } else {
                info.setValidDate(formatDate(time.getValid_start_time()) + ResourceUtils2.getString2(R.string.to) + formatDate(time.getValid_end_time()));
            }
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            CertificateViewBinder binding = CertificateViewBinder.bind(activity, info, false);
            CertificateDialog dialog = new CertificateDialog(activity, binding, displayMetrics);
            dialog.setContentView(binding.getRoot());
            binding.getCloseView().setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        });
        return kotlin.Unit.INSTANCE;
    }

    private static String formatDate(long timestamp) {
        return new SimpleDateFormat(ResourceUtils2.getString2(R.string.the_date_format)).format(new Date(timestamp));
    }

    private static kotlin.Unit failToast(Activity activity, int code, String message) {
        LOGGER.warn("queryMaterialValidTime fail code={} msg={}", code, message);
        activity.runOnUiThread(() -> ToastUtils.showToast(activity, message));
        return kotlin.Unit.INSTANCE;
    }
}
