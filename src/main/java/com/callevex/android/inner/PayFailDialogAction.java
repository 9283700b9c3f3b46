/*
 * Shows a non-cancelable payment-failure hint dialog for one of two payment channels when invoked
 * as a no-argument function. kind selects the channel constant and the number passed to
 * PayWayChooser2, which receives the launcher, holder and payload. Each branch inflates the hint
 * layout, lets PayFailHintDialog bind the view, builds the dialog with a transparent style, hands
 * view and dialog back to the hint and shows it.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brinotia.pieces.R;

public final class PayFailDialogAction implements Function0 {
    public final int kind;
    public final PaymentLauncher launcher;
    public final ValueHolder5 holder;
    public final String payload;

    public PayFailDialogAction(PaymentLauncher launcher, ValueHolder5 holder, String payload, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.holder = holder;
        this.payload = payload;
    }

    // Kind 0 shows the payment failure hint for Alipay, any other kind for WeChat Pay.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PaymentLauncher paymentLauncher = this.launcher;
                Activity context = paymentLauncher.activity;
                PayChannel2 channel = PayChannel2.ALIPAY;
                // Kind 0 passes 1 to the chooser, and the other branch passes 0.
                PayWayChooser2 payWayChooser2 = new PayWayChooser2(paymentLauncher, this.holder, this.payload, 1);
                PayFailHintDialog hintDialog = new PayFailHintDialog(channel, 12, payWayChooser2);
                // Inflated with no parent, so the view is attached only through setView.
                View view = View.inflate(context, R.layout.dialog_pay_fail_hint, null);
                // The hint binds the view before the dialog exists and gets the dialog only in
                // afterViewAndDialogCreate, just before show.
                hintDialog.onViewCreated(view);
                // cancelable(false) is requested on the builder, so the dialog is meant to be
                // closed only through its own controls.
                Dialog dialogCreate = new AlertDialogBuilder(context, R.style.TransparentAppCompatDialog).setView(view).cancelable(false).create();
                hintDialog.afterViewAndDialogCreate(view, dialogCreate);
                dialogCreate.show();
                break;
            // Every value other than 0 lands here, not just 1.
            default:
                PaymentLauncher paymentLauncher2 = this.launcher;
                Activity context2 = paymentLauncher2.activity;
                PayChannel2 channel2 = PayChannel2.WECHAT_PAY;
                PayWayChooser2 payWayChooser22 = new PayWayChooser2(paymentLauncher2, this.holder, this.payload, 0);
                PayFailHintDialog hintDialog2 = new PayFailHintDialog(channel2, 12, payWayChooser22);
                View view2 = View.inflate(context2, R.layout.dialog_pay_fail_hint, null);
                hintDialog2.onViewCreated(view2);
                Dialog dialogCreate2 = new AlertDialogBuilder(context2, R.style.TransparentAppCompatDialog).setView(view2).cancelable(false).create();
                hintDialog2.afterViewAndDialogCreate(view2, dialogCreate2);
                dialogCreate2.show();
                break;
        }
        return Unit.INSTANCE;
    }
}
