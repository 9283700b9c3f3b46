/*
 * Runnable that pairs a target, an argument and an integer kind. On run it casts both to the types
 * that kind needs and performs one action: editor and save-screen callbacks, a synchronous bitmap
 * fetch, a play-click report, passing player events to a listener, wake-lock release, or preparing
 * and downloading a draft. A kind paired with the wrong types fails with ClassCastException only
 * when run. Kind 10 starts a new thread that runs kind 11 with the same flag.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.direct.service.api.report.ReportAPI;
import com.alnedex.android.direct.service.bean.WorkDraftInfo;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3dNormal$1;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$initBlockUiData$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.fragment.VideoSaveFragment;
import com.brinotia.threedimen.fragment.VideoSaveFragment$addVideoCoverImageProxy$1;
import com.brinotia.threedimen.interface_.IExportChange;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;
import com.callevex.android.library.enums.EventType;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDispatcher implements Runnable {
    public final Object argument;
    /**
     * Chooses the action in run: 0 to 12 each have a case, and any other value runs the default
     * download start.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 7, 9 and 12 only hand target and argument to a static helper on the
                // target's type.
                TwoDimenShowActivity$initBlockUiData$1.initBlockUiData$seekCinematicTime(
                        (TwoDimenShowActivity) target, (w16) argument);
                return;
            case 1:
                TwoDimenShowActivity$initOperation$1.deleteEffectByArea(
                        (TwoDimenShowActivity) target, (VideoEditProgressView.RecordArea) argument);
                return;
            case 2:
                BitmapFetcher this$0 = (BitmapFetcher) target;
                BitmapCallback2 callback = (BitmapCallback2) argument;
                // Loads synchronously on whatever thread runs this. The result is stored even when
                // null, and onSuccess fires only for a non-null bitmap, so a failed load gets no
                // callback.
                Bitmap bitmapRequestBitmap = ImageLoader.Companion
                        .requestBitmap(this$0.url, "");
                this$0.bitmap = bitmapRequestBitmap;
                if (bitmapRequestBitmap != null) {
                    callback.onSuccess(bitmapRequestBitmap);
                    return;
                }
                return;
            case 3:
                VideoDetailPresenter this$02 = (VideoDetailPresenter) target;
                WorkBaseInfoResp workBase = (WorkBaseInfoResp) argument;
                String reportLink = workBase.getReportLink();
                // getClass() here only throws NullPointerException if the presenter is null.
                this$02.getClass();
                Intrinsics.checkNotNullParameter(reportLink, "reportLink");
                // A null link has already failed the check above; an empty one returns without
                // reporting.
                if (!TextUtils.isEmpty(reportLink)) {
                    LightPlayFragment2.logger.info("reportPlayClick {}", reportLink);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("event_type", (Object) EventType.CLICK.getValue());
                    jSONObject.put("scenario", (Object) "0x0101");
                    String string = jSONObject.toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    Charset charset = ys0.a;
                    byte[] bytes = string.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; URL encoding
                    // follows because Base64 output can contain '+', '/' and '='.
                    byte[] bArrEncode = Base64.encode(bytes, 2);
                    Intrinsics.checkNotNullExpressionValue(bArrEncode, "encode(...)");

                    String string2 = URLEncoder.encode(new String(bArrEncode, charset));
                    ReportAPI reportApi = APIContext.Companion.reportApi();
                    Intrinsics.checkNotNull(string2);
                    reportApi.invokeReportLink(reportLink, string2);
                    return;
                }
                return;
            case 4:
                ar2 this$03 = (ar2) target;
                ey0 params = (ey0) argument;
                w82 listener = (w82) this$03.c_3;
                String tag = j58.a;
                es8.c(listener.a.H, params);
                return;
            case 5:
                ar2 this$04 = (ar2) target;
                uc8 mediaOpenFailedEvent = (uc8) argument;
                w82 listener2 = (w82) this$04.c_3;
                String tag2 = j58.a;
                a92 actionParams = listener2.a;
                // B0 is set before the event is queued under code 25, so it is already in place
                // whenever that queued ActionConsumer runs.
                actionParams.B0 = mediaOpenFailedEvent;
                actionParams.n.e(25, new ActionConsumer(mediaOpenFailedEvent));
                return;
            case 6:
                ar2 this$05 = (ar2) target;
                ig1 cookieLocker = (ig1) argument;
                // Empty synchronized block: it waits for any thread holding the locker's monitor
                // and, under Java memory rules, makes that thread's earlier writes visible here
                // before the locker is passed on.
                synchronized (cookieLocker) {
                }
                w82 listener3 = (w82) this$05.c_3;
                String tag3 = j58.a;
                zg1 collector = listener3.a.t;
                // The event time comes from collector.d.e, and the locker is sent wrapped in a
                // SwitchDelegate tagged 15 under event code 1020.
                wj eventTime = collector.I((bh4) collector.d.e);
                SwitchDelegate switchDelegate = new SwitchDelegate(eventTime, cookieLocker, 15);
                collector.M(eventTime, 1020, switchDelegate);
                return;
            case 7:
                VideoSaveFragment.onMergeFinishedBuildParam((VideoSaveFragment) target,
                        (Draft3D) argument);
                return;
            case 8:
                // Kind 8 reverses the usual roles: target is the export listener and argument is
                // the fragment.
                VideoSaveFragment.refreshExportState((IExportChange) target, (VideoSaveFragment) argument);
                return;
            case 9:
                VideoSaveFragment$addVideoCoverImageProxy$1.saveCoverBitmap((VideoSaveFragment) target,
                        (Bitmap) argument);
                return;
            case 10:
                iq6 this$06 = (iq6) target;
                AtomicBoolean stayAwake = (AtomicBoolean) argument;
                vf8 wakeLockHolder = (vf8) this$06.c;
                wakeLockHolder.getClass();
                // Only a set flag starts a new thread, named ExoPlayer:WakeLockManager, which runs
                // kind 11 on the same holder and flag so the release happens off this thread.
                if (stayAwake.get()) {
                    new Thread(new TaskDispatcher(wakeLockHolder, 11, stayAwake), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 11:
                vf8 this$07 = (vf8) target;
                AtomicBoolean stayAwake2 = (AtomicBoolean) argument;
                // The flag is checked again under the holder's lock because it can change between
                // scheduling and this thread running; a null wake lock means there is nothing to
                // release.
                synchronized (this$07) {
                    if (stayAwake2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this$07.b;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 12:
                WorkEditDataPrepareProxy.prepareOnlineDraft((WorkEditDataPrepareProxy) target,
                        (WorkDraftInfo) argument);
                return;
            default:
                // Any kind other than 0 to 12 lands here, with a JSONObject as target and the
                // download task as argument.
                WorkEditDataPrepareProxy$invokeDownload3dNormal$1.startDownload((JSONObject) target, (WorkEditDataPrepareProxy$invokeDownload3dNormal$1) argument);
                return;
        }
    }
}
