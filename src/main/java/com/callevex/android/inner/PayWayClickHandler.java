/*
 * Handles a tap in a dialog that offers two pay ways, chosen by variant. It highlights one row
 * with btn_help_ai_content, clears the other row to transparent, and tells the callback which
 * PayWay2 was chosen, passing the dialog along. invoke ignores its argument and returns
 * Unit.INSTANCE so it can serve as a one-argument function.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.view.View;

import com.brinotia.pieces.R;

public final class PayWayClickHandler implements UnaryFunction {

    /**
     * 0 selects wechat_pay_choose_ll and PAY_WAY_WECHAT; any other value selects the alipay row
     * and PAY_WAY_ALIPAY.
     */
    public final int variant;

    public final View rootView;

    public final PayWayCallback callback;
    public final AlertDialog2 dialog;

    public PayWayClickHandler(View view, PayWayCallback payWayCallback, AlertDialog2 alertDialog2, int i) {
        this.variant = i;
        this.rootView = view;
        this.callback = payWayCallback;
        this.dialog = alertDialog2;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0:
                View vFindViewById = this.rootView.findViewById(R.id.wechat_pay_choose_ll);
                vFindViewById.setBackgroundResource(R.drawable.btn_help_ai_content);
                View vFindViewById2 = this.rootView.findViewById(R.id.alipay_pay_choose_ll);
                vFindViewById2.setBackgroundResource(R.color.transparent);
                this.callback.onPayWaySelected(PayWay2.PAY_WAY_WECHAT, this.dialog);
                return Unit.INSTANCE;
            default:
                View vFindViewById3 = this.rootView.findViewById(R.id.alipay_pay_choose_ll);
                vFindViewById3.setBackgroundResource(R.drawable.btn_help_ai_content);
                View vFindViewById4 = this.rootView.findViewById(R.id.wechat_pay_choose_ll);
                vFindViewById4.setBackgroundResource(R.color.transparent);
                this.callback.onPayWaySelected(PayWay2.PAY_WAY_ALIPAY, this.dialog);
                return Unit.INSTANCE;
        }
    }
}
