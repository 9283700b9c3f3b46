/*
 * Bundles ten callbacks in one class: actionId chooses the branch in invoke, and target holds the
 * object that branch works on. Each branch casts target to the type it expects, so a target of the
 * wrong type throws ClassCastException. The branches sync like state, drain an encoder output
 * buffer into a muxer, toggle a like, forward a purchase result, delegate to fragment helpers,
 * decide whether to show a banner dialog, and report a share result. Branch 8 builds a branch-7
 * callback for its network request, so those two run in sequence.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.View;

import com.alnedex.android.basics.service.instance.InstanceContext;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.sale.GiveRecordResp;
import com.alnedex.android.direct.service.bean.BannerDataInfo;
import com.alnedex.android.direct.service.bean.ThumbBean;
import com.alnedex.android.direct.service.bean.trade.UserTradeResult;
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo;
import com.alnedex.android.direct.service.service.drama.DramaService;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.VipTypeDialogFragment;
import com.brinotia.threedimen.fragment.volume.VolumeTabFragment;
import com.brinotia.threedimen.fragment.volume.VolumeTypeFragment;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;

public final class MultiActionCallback implements yn2 {
    public final int actionId;
    public final Object target;

    public MultiActionCallback(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.actionId;
        Object obj2 = this.target;
        Object obj3 = null;
        switch (i) {
            case 0:
                LightPlayFragment2 lightPlayFragment2 = (LightPlayFragment2) obj2;
                ThumbBean thumbBean = (ThumbBean) obj;
                ModelCreationRegistry modelCreationRegistry = LightPlayFragment2.Companion;
                // Copies both the like status and the like count from the response onto the
                // fragment's video info.
                lightPlayFragment2.getVideoInfo().setLike(thumbBean.getThump_status());
                lightPlayFragment2.getVideoInfo().setLikeCount(thumbBean.getThump_count());
                return unit;
            case 1:
                VideoEncoder videoEncoder = (VideoEncoder) obj2;
                // The argument is the codec output buffer index, and that same index must be
                // released at the end.
                int intValue = ((Integer) obj).intValue();
                MediaCodec mediaCodec = videoEncoder.encoder;
                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(intValue);
                Log.d("VideoEncoder", "buffer info flag " + videoEncoder.getBufferInfo().flags + ": ");
                // codec config data is not written to the muxer
                if ((videoEncoder.getBufferInfo().flags & 2) != 0) {
                    videoEncoder.getBufferInfo().size = 0;
                }
                // A zero size, including config data zeroed just above, skips writing but still
                // reaches the release below.
                if (videoEncoder.getBufferInfo().size != 0) {
                    if (!videoEncoder.muxerStarted) {
                        // A nonempty sample that arrives before the muxer has started throws here,
                        // before releaseOutputBuffer is reached.
                        throw new RuntimeException("muxer hasn't started");
                    }
                    Log.d("VideoEncoder", "buffer info offset " + videoEncoder.getBufferInfo().offset + " time is " + videoEncoder.getBufferInfo().presentationTimeUs + " ");
                    if (outputBuffer != null) {
                        // Position and limit bound exactly the sample: with offset 16 and size
                        // 1200, the muxer gets bytes 16 to 1215.
                        outputBuffer.position(videoEncoder.getBufferInfo().offset);
                        outputBuffer.limit(videoEncoder.getBufferInfo().offset + videoEncoder.getBufferInfo().size);
                        MediaMuxer mediaMuxer = videoEncoder.muxer;
                        Intrinsics.checkNotNull(mediaMuxer);
                        mediaMuxer.writeSampleData(videoEncoder.trackIndex, outputBuffer, videoEncoder.getBufferInfo());
                    }
                    Log.d("VideoEncoder", "sent " + videoEncoder.getBufferInfo().size + " bytes to muxer");
                }
                // Passing false returns the buffer to the codec without rendering it to a surface.
                mediaCodec.releaseOutputBuffer(intValue, false);
                return unit;
            case 2:
                LikeState likeState = (LikeState) obj2;
                View view = (View) obj;
                long j = likeState.liked;
                ViewHolderState viewHolderState = likeState.viewHolder;
                // liked works as a flag, where any value above 0 means liked. For example, liked 1
                // and count 1 become liked 0 and count 0, and the text then falls back to the
                // click_like string.
                if (j > 0) {
                    viewHolderState.requireLike().setUnliked();
                    likeState.liked = 0L;
                    likeState.count--;
                } else {
                    viewHolderState.requireLike().setLiked();
                    likeState.liked = 1L;
                    likeState.count++;
                }
                if (likeState.count > 0) {
                    viewHolderState.requireLike().setCountText(String.valueOf(likeState.count));
                } else {
                    ResourceHelper.Companion.getClass();
                    viewHolderState.requireLike().setCountText(ResourceUtils2.getString2(R.string.click_like));
                }
                DramaService dramaService = InstanceContext.get().getInstance(DramaService.class);
                long workId = likeState.workHolder.getWork().getWorkId();
                dramaService.getClass();
                // The task is given only the work id and 2, so it is built the same way whether
                // the click liked or unliked.
                new PlayScriptLoadTask(workId, 2).execute();
                return unit;
            case 3:
                PurchaseCallback purchaseCallback = (PurchaseCallback) obj2;
                UserTradeResult userTradeResult = (UserTradeResult) obj;
                Intrinsics.checkNotNullParameter(userTradeResult, "tradeResp");
                // Always reports success with TRUE, together with the trade result.
                purchaseCallback.invoke(Boolean.TRUE, userTradeResult);
                return unit;
            case 4:
                // Cases 4 to 6 return whatever the fragment helper returns.
                return VipTypeDialogFragment.onPayWayLoaded((VipTypeDialogFragment) obj2, (UserPayWrapperInfo) obj);
            case 5:
                return VolumeTabFragment.onSubmitClick((VolumeTabFragment) obj2, (View) obj);
            case 6:
                return VolumeTypeFragment.dismissParent((VolumeTypeFragment) obj2, (View) obj);
            case 7:
                BannerDialogHelper bannerDialogHelper = (BannerDialogHelper) obj2;
                GiveRecordResp giveRecordResp = (GiveRecordResp) obj;
                Intrinsics.checkNotNullParameter(giveRecordResp, "it");
                // Only a give count of zero or less shows the dialog; a positive count shows
                // nothing.
                if (giveRecordResp.getGiveNum() <= 0) {
                    bannerDialogHelper.showDialog(bannerDialogHelper.context);
                }
                return unit;
            case 8:
                Context context2 = (Context) obj2;
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // A null list throws at the check above and an empty list does nothing; otherwise
                // only the first banner is used.
                if (false == list.isEmpty()) {
                    BannerDialogHelper bannerDialogHelper2 = new BannerDialogHelper(context2, (BannerDataInfo) list.get(0));
                    StringBuilder sb = new StringBuilder("toShowDialog linkObj: ");
                    sb.append(((BannerDataInfo) list.get(0)).getLink_url());
                    BannerDialogHelper.logger.info(sb.toString());
                    // Today's date is formatted as year/month/day so it can be compared with the
                    // stored close date as a plain string.
                    bannerDialogHelper2.today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
                    String pref = AppPersistRepository.getInstance2().getPref("wechat_dialog_close_date");
                    StringBuilder sb2 = new StringBuilder("isTodayShowed today: ");
                    String str2 = bannerDialogHelper2.today;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("today");
                        throw null;
                    }
                    sb2.append(str2);
                    sb2.append(", closeDate: ");
                    sb2.append(pref);
                    BannerDialogHelper.logger.info(sb2.toString());
                    String str3 = bannerDialogHelper2.today;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("today");
                        throw null;
                    }
                    // The dialog is suppressed only when both conditions hold: the stored close
                    // date equals today's string and the banner's daily flag is true. A daily
                    // banner closed on an earlier day, or any non-daily banner, goes on.
                    if (str3.equals(pref) && bannerDialogHelper2.linkJson.getBooleanValue("daily")) {
                        return unit;
                    }
                    if (bannerDialogHelper2.linkJson.getBooleanValue("direct")) {
                        bannerDialogHelper2.showDialog(context2);
                    } else {
                        // Without the direct flag, a positive goods_id defers the decision to the
                        // give-record request, whose success callback is branch 7. A goods_id of
                        // zero or less shows the dialog at once.
                        int intValue2 = bannerDialogHelper2.linkJson.getIntValue("goods_id");
                        if (intValue2 > 0) {
                            APIContext.Companion.sale().getGiveRecord(intValue2)
                                    .onSuccess(new MultiActionCallback(bannerDialogHelper2, 7))
                                    .onFail(new SwitchFunction(20))
                                    .execute();
                        } else {
                            bannerDialogHelper2.showDialog(context2);
                        }
                    }
                }
                return unit;
            default:
                TaskRunnable4 taskRunnable4 = (TaskRunnable4) obj2;
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "msg");
                LightWorkShareActivity.Companion.getClass();
                Logger log = LightWorkShareActivity.logger;
                log.info("后台任务WorkSharePublishTask onSuccess：" + str4);
                // The payload is held weakly, and if its referent is gone or is not a
                // WorkShareView, the fallback ActionSupplier is posted instead.
                Object obj7 = ((WeakReference) taskRunnable4.payload).get();
                if (obj7 instanceof WorkShareView) {
                    obj3 = obj7;
                }
                if (((WorkShareView) obj3) == null) {
                    AppScheduling.Companion.getClass();
                    AppSchedulingCompanion.post(new ActionSupplier(23));
                } else {
                    // A WorkShareView here is cast further to LightWorkShareActivity, so any other
                    // WorkShareView would throw ClassCastException.
                    LightWorkShareActivity activity = (LightWorkShareActivity) obj3;
                    AppScheduling.Companion.getClass();
                    // Both outcomes are posted through AppSchedulingCompanion rather than run
                    // inside invoke.
                    AppSchedulingCompanion.post(new ActionTask(activity, 15, str4));
                }
                return unit;
        }
    }
}
