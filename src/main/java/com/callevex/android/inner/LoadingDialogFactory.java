/*
 * Builds a loading dialog that plays a Lottie animation. It inflates the loading layout, points
 * the layout's animation view at the given animation name, and wraps the view in a non-cancelable
 * dialog with a transparent style. The dialog is only created here; showing and dismissing it is
 * left to the caller.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.brinotia.pieces.R;

public final class LoadingDialogFactory {
    public static AlertDialog2 createLoadingDialog(Context context, String animationResId) {
        Intrinsics.checkNotNullParameter(context, "context");
        View viewInflate = View.inflate(context, R.layout.dialog_loading_lottie_auto, null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewInflate.findViewById(R.id.lottie_view);
        lottieAnimationView.setAnimation(animationResId);
        AlertDialog2 alertDialog2Create = new AlertDialogBuilder(context, R.style.TransparentAppCompatDialog)
                .setView(viewInflate)
                .setCancelable(false)
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog2Create, "create(...)");
        return alertDialog2Create;
    }
}
