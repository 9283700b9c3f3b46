/*
 * Runs one of two purchase steps for a work, chosen by mode. A non-zero mode takes a trade
 * response and shows a single-choice dialog of its buy ways, with the first way preselected.
 * Choosing a way goes to a new mode-0 handler for the same work. Mode 0 takes the chosen way and
 * starts the matching payment: WeChat through WechatPayHelper, or Alipay, ZFB and user balance
 * through the trade API's buy-by-link call. Each payment reports back through a PurchaseCallback,
 * and invoke always returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;
import com.alnedex.android.direct.service.api.trade.TradeAPI;
import com.alnedex.android.direct.service.bean.BuyWayType;
import com.alnedex.android.direct.service.bean.trade.UserTradeResp;
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp;
import com.alnedex.android.direct.service.enums.PayWay;
import com.brinotia.pieces.R;

import java.util.Collection;
import java.util.List;

public final class BuyActionHandler implements yn2 {
	/**
	 * Picks the branch in invoke: 0 expects a UserTradeWayResp, and any other value expects a
	 * UserTradeResp.
	 */
	public final int mode;
    public final VideoDetailPresenter context;
    public final WorkInfoDetail workInfo;
    public final WorkDetailResp workResp;

    public BuyActionHandler(int mode, WorkDetailResp workDetailResp, WorkInfoDetail workInfoDetail, VideoDetailPresenter videoDetailPresenter) {
        this.mode = mode;
        this.context = videoDetailPresenter;
        this.workInfo = workInfoDetail;
        this.workResp = workDetailResp;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        WorkDetailResp workDetailResp = this.workResp;
        WorkInfoDetail workInfoDetail = this.workInfo;
        VideoDetailPresenter videoDetailPresenter = this.context;
        switch (mode) {
            case 0:
                final FragmentActivity fragmentActivity = videoDetailPresenter.activity;
                // In mode 0 the argument must be a UserTradeWayResp; another type fails the cast,
                // and null is rejected by the check that follows.
                final UserTradeWayResp buyV4 = (UserTradeWayResp) p1;
                Intrinsics.checkNotNullParameter(buyV4, "buy");
                int buyType = buyV4.getWay();
                BuyWayType.Companion companion = BuyWayType.Companion;
                // The way code is compared with the BuyWayType constants. A code that matches none
                // of them starts no payment and still returns Unit.
                if(buyType == companion.getWECHAT_BUY()) {

                    WechatPayHelper wechatHelper = LogHolder.Companion;
                     String consumeUrl = buyV4.getLink();
                     PayChannel channel = PayChannel.EDIT_WORK;
                     // Each payment branch builds whatFromObj from the work id and the
                     // "edit_work::" prefix.
                     String whatFromObj = TextBinder.prefixed(workInfoDetail.getWork_id(), "edit_work::");
                     // The first PurchaseCallback argument differs by branch: 0 for WeChat, 1 for
                     // Alipay or ZFB, and 2 for user money.
                     final PurchaseCallback callback = new PurchaseCallback(0, workDetailResp, workInfoDetail, videoDetailPresenter);
                     final ActionSupplier supplier = new ActionSupplier(9);
                    wechatHelper.getClass();
                    WechatPayHelper.startPay(consumeUrl, fragmentActivity, channel, whatFromObj, callback,  
                    supplier);
                } else if(buyType == companion.getALI_PAY_BUY() || buyType == companion.getZFB_BUY()) {
                     WechatPayHelper wechatHelper = LogHolder.Companion;
                    String consumeUrl = buyV4.getLink();
                     PayChannel channel = PayChannel.UNKNOWN;
                     String whatFromObj = TextBinder.prefixed(workInfoDetail.getWork_id(), "edit_work::");
                     final PurchaseCallback callback = new PurchaseCallback(1, workDetailResp, workInfoDetail, videoDetailPresenter);

                    wechatHelper.getClass();
                      Intrinsics.checkNotNullParameter(consumeUrl, "consume_url");
                     Intrinsics.checkNotNullParameter(whatFromObj, "whatFromObj");
                     final TradeAPI api = APIContext.Companion.trade();
                     ExecuteUrlCompanion companion1 = ExecuteUrlParser.Companion;
                     companion1.getClass();
                    // The link is resolved through ExecuteUrlCompanion, and its "__PAYWAY__"
                    // placeholder is replaced with the ALIPAY PayWay value. Success and failure
                    // are both routed to the callback along with the activity.
                    api
                            .buyByLinkWithAliPay(StringReplacer.replace(ExecuteUrlCompanion.resolve(consumeUrl), "__PAYWAY__",
                                    String.valueOf(PayWay.ALIPAY.getValue()), false)).onSuccess(new CaseDispatcher(fragmentActivity, 27, callback))
                            .onFail(new BuyCodeCallback(fragmentActivity, callback, 2)).execute();
                } else if(buyType == companion.getUSER_MONEY()) {
                     WechatPayHelper wechatHelper = LogHolder.Companion;
                     String consumeUrl = buyV4.getLink();
                     final PayChannel channel = PayChannel.UNKNOWN;
                     String whatFromObj = TextBinder.prefixed(workInfoDetail.getWork_id(), "edit_work::");
                     final  PurchaseCallback callback = new PurchaseCallback(2, workDetailResp, workInfoDetail, videoDetailPresenter);

                       wechatHelper.getClass();
                      Intrinsics.checkNotNullParameter(consumeUrl, "consume_url");
                      Intrinsics.checkNotNullParameter(whatFromObj, "whatFromObj"); 
                     final TradeAPI api2 = APIContext.Companion.trade();
                     ExecuteUrlCompanion companion2 = ExecuteUrlParser.Companion;
                     companion2.getClass();
                            // Uses the same trade endpoint as the Alipay branch, but the
                            // placeholder becomes the literal "4" and different success and
                            // failure handlers are attached.
                            api2 
                                    .buyByLinkWithAliPay(StringReplacer.replace(ExecuteUrlCompanion.resolve(consumeUrl), "__PAYWAY__", "4", false))
                                    .onSuccess(new CaseDispatcher(callback, 26, fragmentActivity))
                                     .onFail(new PayFailCallback(fragmentActivity, callback, 0)).execute();
                }

                return unit;
            default:
                 final FragmentActivity fragmentActivity2 = videoDetailPresenter.activity;
                 // Every mode other than 0 expects a UserTradeResp; null is rejected.
                 final UserTradeResp trade = (UserTradeResp) p1;
                 Intrinsics.checkNotNullParameter(trade, "trade");

                Collection buy = trade.getBuy();
               
                // A null or empty buy list skips the dialog and shows the buy-failure toast.
                if(buy != null && !buy.isEmpty()) {

                   BuyDialogCompanion buyDialog2 = LoggerHolder2.Companion;
                    // Picking a way re-enters invoke in mode 0 with the same work data and
                    // presenter.
                    BuyActionHandler buyActionHandler = new BuyActionHandler(0, workDetailResp, workInfoDetail, videoDetailPresenter);
                   final ActionSupplier supplier2 =  new ActionSupplier(9);
                    buyDialog2.getClass();  
                    if (!trade.getBuy().isEmpty()) {
                    String title = Resources2.getString(R.string.do_same_work);
                    String message = Resources2.getString(R.string.unlock_draft_to_see_how_to_do_it);
                    MultiTypeAdapter multiTypeAdapter1 = new MultiTypeAdapter();
                     
                    List<UserTradeWayResp> datas = trade.getBuy();
                    Intrinsics.checkNotNullParameter(datas, "<set-?>");
                    // The adapter holds the trade's own list object, so the selection flag set on
                    // the first item is what the dialog shows as its default.
                    multiTypeAdapter1.datas = datas;
                    ((UserTradeWayResp) trade.getBuy().get(0)).setSelected(1);

                    ProgressViews viewHolder = 
                             new ProgressViews(trade, 10, multiTypeAdapter1);
                    multiTypeAdapter1.extra = viewHolder; 

                     String immediatePay = Resources2.getString(R.string.immediate_payment);
                     TaskCallback task = new TaskCallback(trade, multiTypeAdapter1, buyActionHandler,8,false);

                    // Opens dialog_common_single_choose2 with the title, message and
                    // payment-button label. The TaskCallback holds the trade, the adapter and the
                    // mode-0 handler, and a cancel listener is attached.
                    new DialogBuilderN(fragmentActivity2).showLayout(R.layout.dialog_common_single_choose2, 
                             new ChooseDialogAction(title, immediatePay, message, fragmentActivity2, multiTypeAdapter1, task)).setOnCancelListener(new DialogCancelListener());
                    } else {
                        kk1 left = ft1.a;
                        CoroutineContextType right = MainDispatchers.main;
                        ListCoroutineBlock listCoroutineBlock = new ListCoroutineBlock(fragmentActivity2, supplier2, null, 1);
                         sx0.R(
                                CoroutineScopes.scope, right, listCoroutineBlock, 2);

                    }

                } else {

                 AlertToastCompanion toastCompanion = AlertToast.Companion;

                     String failTip = Resources2.getString(R.string.buy_fail_tip);

                     toastCompanion.getClass();
 
                    // Shows the buy_fail_tip string as a toast on the activity.
                    AlertToastCompanion.showMessage(fragmentActivity2, failTip);
                }

                return unit;
        }
    }
}
