/*
 * Handles a choice made in a bottom payment chooser, and both modes run the same logic. Ordinals 1
 * and 2 only record a payment way in the shared reference. Ordinal 0 pays the order with whatever
 * way was last recorded, then dismisses the chooser. Any other ordinal throws.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.enums.PayWay;

public  final  class PayWayChooser2 implements PayWayCallback {

    public final int mode;
    public final PayCallbackHost callback;
    public final ValueRef selected;
    public final String orderId;

    public  PayWayChooser2(PayCallbackHost callback, ValueRef selected, String orderId, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.selected = selected;
        this.orderId = orderId;
    }

    @Override
    public final void onChoice(PayWay4 type, AlertDialog2 bottomChooser) {
        int n;
        switch (this.mode) {
            default:
                n = type.ordinal();
                // For example, choosing ordinal 2 and then ordinal 0 records one way and then pays
                // with it. Choosing ordinal 0 first pays with the reference's current value, which
                // this class does not set.
                if (n != 0) {
                    if (n != 1) {
                        if (n != 2) {
                            // Thrown for any ordinal outside 0 to 2, such as a new chooser entry
                            // with no branch here.
                            throw new WhenBranchException(0);
                        }
                        this.selected.value = PayWay.ALIPAY;
                        return;
                    }
                    this.selected.value = PayWay.WECHAT;
                    return;
                }
                PayCallbackHost host = this.callback;
                PayWay way = (PayWay) this.selected.value;
                String order = this.orderId;
                host.pay(way, order);
                bottomChooser.dismiss();
                return;
            case 0:
                n = type.ordinal();
                if (n != 0) {
                    if (n != 1) {
                        if (n != 2) {
                            throw new WhenBranchException(0);
                        }
                        this.selected.value = PayWay.ALIPAY;
                        return;
                    }
                    this.selected.value = PayWay.WECHAT;
                    return;
                }
                PayCallbackHost payHost = this.callback;
                PayWay payWay = (PayWay) this.selected.value;
                String id = this.orderId;
                payHost.pay(payWay, id);
                bottomChooser.dismiss();
                return;
        }
    }
}
