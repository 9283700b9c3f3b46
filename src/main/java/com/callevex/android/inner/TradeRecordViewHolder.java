/*
 * List row holder for a trade record that shows a signed price, an icon picked from the record's
 * way and type, the title and a formatted time. Both binding entry points cast their argument to
 * TradeRecordResp and share bindRecord.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TradeRecordViewHolder extends BaseViewHolder implements ItemBinder {
    public static final RecordIconCompanion Companion = new RecordIconCompanion();

    public TradeRecordViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(int position, Object t) {
        bindRecord((TradeRecordResp) t);
    }

    public final void bindRecord(TradeRecordResp record) {
        Intrinsics.checkNotNullParameter(record, "t");
        ImageView icon = (ImageView) itemView.findViewById(R.id.record_icon_iv);
        TextView title = (TextView) itemView.findViewById(R.id.record_title_tv);
        TextView time = (TextView) itemView.findViewById(R.id.record_time_tv);
        TextView price = (TextView) itemView.findViewById(R.id.record_price_tv);
        // Way 0 is shown with a minus sign and any other way with a plus; the price is divided by
        // 100 as a float, e.g. 1250 with way 0 shows "-¥12.5".
        if (record.getWay() == 0) {
            price.setText("-¥" + ((float) record.getPrice() / 100));
        } else {
            price.setText("+¥" + ((float) record.getPrice() / 100));
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        Intrinsics.checkNotNull(icon);
        RecordIconCompanion companion2 = Companion;
        int way = record.getWay();
        int type = record.getType();
        companion2.getClass();
        companion.loadImage(icon, RecordIconCompanion.iconFor(way, type));
        title.setText(record.getTitle());
        // getTm is used as milliseconds since the epoch and formatted in the default locale and
        // time zone.
        Date date = new Date(record.getTm());
        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
    }

    @Override
    public final void drawData(Object obj) {
        bindRecord((TradeRecordResp) obj);
    }
}
