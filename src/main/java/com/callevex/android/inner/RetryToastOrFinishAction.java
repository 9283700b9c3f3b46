/*
 * Callback bound to a VipPayPresenter. When invoked, mode 0 shows a short please-try-later toast
 * and any other mode finishes the presenter's activity; both paths return Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.brinotia.pieces.R;

/**
 * RetryToastOrFinishAction: shows a retry toast or finishes the activity depending on the mode.
 */
public final class RetryToastOrFinishAction implements Function0 {
    public final int mode;
    public final VipPayPresenter owner;
    public RetryToastOrFinishAction(VipPayPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        VipPayPresenter presenter = owner;
        switch (this.mode) {
            case 0:
            {
                ToastHelperKt toastHelper = ToastHandlerCompanion.Companion;
                VipPayBinding binding = presenter.binding;
                // The toast uses the context of the binding's root view, so presenter.binding must
                // be set before this runs.
                Context context = binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

                // These getClass calls only touch the companion objects; the message itself comes
                // from ResourceStrings.
                ResourceHelper.Companion.getClass();
                String message = ResourceStrings.getString(R.string.please_try_later);

                toastHelper.getClass();
                ToastHelperKt.showShortToast(context, message);
                break;
            }
            default:
            {
                presenter.activity.finish();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
