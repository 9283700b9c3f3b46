/*
 * Two-argument callback that takes a success flag and a UserTradeResult after a payment attempt.
 * label picks one of three variants. On success with a non-null result, variants 0 and 1 report a
 * PAY event with order details and then launch MarkWorkEditedCoroutine on the IO dispatcher, while
 * any other label launches it without reporting. On failure, every variant launches
 * PaymentFailedCoroutine. In each case the variant number is passed to the coroutine and Unit is
 * returned.
 */
package com.callevex.android.inner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;
import com.alnedex.android.direct.service.bean.trade.UserTradeResult;

import java.util.LinkedHashMap;

public final class PurchaseCallback implements TwoArgInvoker {
    public final WorkDetailResp workDetailResp;
    public final WorkInfoDetail workInfoDetail;
    public final int label;
    /**
     * Presenter passed to every coroutine this callback launches.
     */
    public final VideoDetailPresenter continuation;

    public PurchaseCallback(int label, WorkDetailResp workDetail, WorkInfoDetail workInfoDetail, VideoDetailPresenter continuation) {
        this.label = label;
        this.workInfoDetail = workInfoDetail;
        this.continuation = continuation;
        this.workDetailResp = workDetail;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        Unit unit = Unit.INSTANCE;
        // Shared instance used as the launch scope in every branch.
        final DispatcherSet application = DispatcherSet.INSTANCE;
        switch (i) {
            case 0: {
                // The first argument must be a non-null Boolean: unboxing null throws
                // NullPointerException.
                boolean success = (Boolean) obj;
                UserTradeResult result = (UserTradeResult) obj2;
                VideoDetailPresenter presenter = this.continuation;
                if (success) {
                    // A successful call with a null result does nothing.
                    if (result != null) {
                        PaymentType paymentType = PaymentType.PAY;
                        LinkedHashMap map = new LinkedHashMap<>();
                        // Variant 0 uses a fixed name and the current millisecond timestamp as the
                        // id.
                        map.put("name", "EDIT_WORK");
                        String id = String.valueOf(System.currentTimeMillis());
                        Intrinsics.checkNotNullParameter(id, "id");
                        map.put("id", id);
                        map.put("type", "EDIT_WORK");
                        map.put("count", String.valueOf(1));
                        map.put("pay_way", "wechat");
                        WorkInfoDetail workDetailInfo = this.workInfoDetail;
                        map.put("amount", String.valueOf(workDetailInfo.getPrice()));
                        // The report is sent before the coroutine is launched. The amount is the
                        // work's price converted to a string.
                        CrashReporterInit.INSTANCE.report(paymentType, map);
                        CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                        CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new MarkWorkEditedCoroutine(workDetailInfo, presenter, this.workDetailResp, null, 0), 2);
                    }
                } else {
                    CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                    CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new PaymentFailedCoroutine(presenter, null, 0), 2);
                }
                return unit;
            }
            case 1: {
                boolean success = (Boolean) obj;
                UserTradeResult result = (UserTradeResult) obj2;
                VideoDetailPresenter presenter = this.continuation;
                if (success) {
                    if (result != null) {
                        PaymentType paymentType = PaymentType.PAY;
                        LinkedHashMap map = new LinkedHashMap<>();
                        WorkInfoDetail workDetailInfo = this.workInfoDetail;
                        // Variant 1 uses the work's title and work id. The pay_way value is the
                        // other difference from variant 0.
                        String title = workDetailInfo.getTitle();
                        Intrinsics.checkNotNullParameter(title, "name");
                        map.put("name", title);
                        String id = String.valueOf(workDetailInfo.getWork_id());
                        Intrinsics.checkNotNullParameter(id, "id");
                        map.put("id", id);
                        map.put("type", "EDIT_WORK");
                        map.put("count", String.valueOf(1));
                        map.put("pay_way", "alipay");
                        map.put("amount", String.valueOf(workDetailInfo.getPrice()));
                        CrashReporterInit.INSTANCE.report(paymentType, map);
                        CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                        CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new MarkWorkEditedCoroutine(workDetailInfo, presenter, this.workDetailResp, null, 1), 2);
                    }
                } else {
                    CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                    CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new PaymentFailedCoroutine(presenter, null, 1), 2);
                }
                return unit;
            }
            // Used for every label other than 0 and 1. It sends no analytics report.
            default: {
                boolean success = (Boolean) obj;
                UserTradeResult result = (UserTradeResult) obj2;
                VideoDetailPresenter presenter = this.continuation;
                if (success) {
                    if (result != null) {
                        CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                        CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new MarkWorkEditedCoroutine(this.workInfoDetail, presenter, this.workDetailResp, null, 2), 2);
                    }
                } else {
                    CoroutineDispatcher coroutine = DispatchersHolder.INSTANCE;
                    CoroutineLauncher.launch(application, IoDispatcher.INSTANCE, new PaymentFailedCoroutine(presenter, null, 2), 2);
                }
                return unit;
            }
        }
    }
}
