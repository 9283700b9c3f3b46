/*
 * Supplies trade-record list rows, opens a record's detail screen and queues record display.
 * createViewHolder inflates one row layout into a TradeRecordViewHolder. routeTradeRecord
 * serializes a TradeRecordResp to JSON and navigates from the held activity to /user/trade/record
 * with that string. showTradeRecords posts its work to TaskDispatcher instead of running it
 * inline.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.alnedex.android.page.user.ui.trade.UserTradeRecordActivity;
import com.brinotia.pieces.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TradeView implements TradeRecordAdapterApi, RecordViewApi {
    public static final TradeRecordCompanion Companion = new TradeRecordCompanion();
    public static final Logger logger = LoggerFactory.getLogger(TradeView.class);
    public UserTradeRecordActivity activity;
    public SignDayPanel presenter;
    public RecordDataSource adapter;
    public MediaCodecAdapterFactory dialog;
    public TradeRecordPresenter loader;

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        TradeRecordViewHolder.Companion.getClass();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        // attachToRoot is false because RecyclerView adds the row view itself; attaching it here
        // would give the view a parent too early.
        View inflate = inflater.inflate(R.layout.item_user_trade_record, viewGroup, false);
        return new TradeRecordViewHolder(inflate);
    }

    @Override
    public final void routeTradeRecord(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "b");
        // Any object of another type passes the null check and is then ignored.
        if (obj instanceof TradeRecordResp) {
            String jSONString = JSON.toJSONString(obj);
            RouteNavigator routeNavigator = RouterCompanion.navigator;
            UserTradeRecordActivity userTradeRecordActivity = this.activity;
            Intrinsics.checkNotNull(jSONString);
            routeNavigator.goWithParams(userTradeRecordActivity, "/user/trade/record", jSONString);
        }
    }

    public final void showTradeRecords(String str, List list) {
        Intrinsics.checkNotNullParameter(list, "momentList");
        Intrinsics.checkNotNullParameter(str, "sign");
        // A null argument throws before anything is posted; the task carries this view, the sign
        // and the list.
        TaskDispatcher.post(new ShowRecordsTask(this, str, list));
    }
}
