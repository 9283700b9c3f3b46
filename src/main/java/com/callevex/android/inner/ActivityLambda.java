/*
 * Builds, on demand, one of several objects tied to a ComponentActivity, with the kind fixed at
 * construction choosing the branch invoke runs. Kind 2 nests a kind 1 instance as the
 * FullyDrawnReporter callback, so a later fully-drawn report calls the activity's
 * reportFullyDrawn.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public final class ActivityLambda extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityLambda(ComponentActivity componentActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComponentActivity componentActivity = this.activity;
                // The intent may be null, in which case the factory gets null extras instead of
                // the call throwing.
                return new StateViewModelFactory(componentActivity.getApplication(), componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 2:
                ComponentActivity componentActivity2 = this.activity;
                return new FullyDrawnReporter(componentActivity2.reportFullyDrawnExecutor, new ActivityLambda(componentActivity2, 1));
            default:
                ComponentActivity componentActivity3 = this.activity;
                OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new BackPressedFallback(componentActivity3, 1));
                // Below API 33 the dispatcher is returned with no back-invoker registration.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        // Off the main thread the registration is posted to the main looper, so
                        // the dispatcher is returned before it is hooked up; on the main thread it
                        // is hooked up before returning.
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(componentActivity3, 15, onBackPressedDispatcher));
                    } else {
                        ComponentActivity._access$addObserverForBackInvoker(componentActivity3, onBackPressedDispatcher);
                    }
                }
                return onBackPressedDispatcher;
        }
    }
}
