/*
 * Looks up one view in the holder's itemView by a selector fixed at construction, running
 * findViewById again on every invoke. Selectors 0 to 5 and 7 return TextViews, while 6 and any
 * other value return plain views.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import android.widget.TextView;

import com.brinotia.pieces.R;

public final class ViewFinder implements Function0 {
    public final PayModeItemHolder holder;
    public final int index;

    /**
     * viewId is stored as a branch selector counted from 0, not used as a resource id; 8 and any
     * unlisted value reach the pay_info_cl lookup.
     */
    public ViewFinder(PayModeItemHolder viewHolder, int viewId) {
        this.index = viewId;
        this.holder = viewHolder;
    }

    public final Object invoke() {
        switch (this.index) {

            case 0:
                // The cast throws ClassCastException if the found view is not a TextView, and an
                // id that is not found gives null.
                return (TextView) this.holder.itemView.findViewById(R.id.title_tv);
            case 1:
                return (TextView) this.holder.itemView.findViewById(R.id.price_symbol_tv);
            case 2:
                return (TextView) this.holder.itemView.findViewById(R.id.price_tv);
            case 3:
                return (TextView) this.holder.itemView.findViewById(R.id.pegg_num_tv);
            case 4:
                return (TextView) this.holder.itemView.findViewById(R.id.label_tv);
            case 5:
                return (TextView) this.holder.itemView.findViewById(R.id.origin_price_tv);
            case 6:
                return this.holder.itemView.findViewById(R.id.origin_price_layout);
            case 7:
                return (TextView) this.holder.itemView.findViewById(R.id.limit_type_tv);
            default:
                return this.holder.itemView.findViewById(R.id.pay_info_cl);
        }
    }
}
