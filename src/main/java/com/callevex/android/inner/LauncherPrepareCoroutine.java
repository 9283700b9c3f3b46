/*
 * Runs the launcher's preparation body as a coroutine. It loads the background bitmap through
 * ImageLoader, falling back to a bundled drawable, and posts the bitmap and the splash-dialog flag
 * through AppScheduling. It then decides how routing continues from the static
 * MainRouteLauncher.routeDelayMillis. A value of -1 or -2 is replaced with the current time and
 * launches a RouteCoroutine of kind 0 or 1; any other value marks the app environment ready. The
 * activity's delayToMainProxy must be set, or the body throws.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import kotlinx.coroutines.CoroutineScope;

public final class LauncherPrepareCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LauncherActivity activity;

    /**
     * The continuation argument is not stored.
     */
    public LauncherPrepareCoroutine(LauncherActivity launcherActivity, Continuation<?> continuation) {
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The body has no suspension points, so invoke runs it straight through and ignores the
        // scope and continuation.
        return invokeSuspend(Unit.INSTANCE);
    }

    private Object invokeSuspend(Object obj) {
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // requestBitmap may return null, and the default drawable covers that case.
        Bitmap requestBitmap = companion.requestBitmap(applicationContext, this.activity.launcherBgImageUrl);
        LauncherActivity launcherActivity = this.activity;
        if (requestBitmap == null) {
            requestBitmap = BitmapFactory.decodeResource(launcherActivity.getResources(), R.drawable.ic_default_launcher_img);
        }
        MainRouteLauncher mainRouteLauncher = launcherActivity.delayToMainProxy;
        if (mainRouteLauncher != null) {
            mainRouteLauncher.animationPlayEnd = false;
            // The bitmap is copied to a final local so the posted lambda can capture it.
            final Bitmap bitmap = requestBitmap;
            // On the main thread: the background bitmap is set before the dialog is flagged as
            // shown, so the dialog never shows without its image; the next launcher step runs
            // 700 ms after the image animation starts.
            AppScheduling.post(() -> {
                launcherActivity.bgImageState.setValue(bitmap);
                launcherActivity.splashDialogShown.setValue(Boolean.TRUE);
                LauncherActivity.logger.info("launcher image anim start");
                AppScheduling.postDelayed(700L, new LauncherRunnable(launcherActivity, 2));
            });
            // delayToMainProxy is read again after the post instead of reusing the earlier
            // reference.
            MainRouteLauncher mainRouteLauncher2 = launcherActivity.delayToMainProxy;
            if (mainRouteLauncher2 != null) {
                CoroutineScope scope = DispatcherSet.scope;
                MainRouteLauncher.logger.info("prepareAppEnv resumeTime:" + MainRouteLauncher.routeDelayMillis + " CREATE_APP = -1L\tRELAUNCH = -2L");
                long routeDelay = MainRouteLauncher.routeDelayMillis;
                // For example, -2 stores the current time and launches kind 1, so a later call
                // with a stored positive time only sets appEnvReady to true.
                if (routeDelay == -1) {
                    MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
                    // The launched job is not awaited here.
                    CoroutineLauncher.launch(scope, null, new RouteCoroutine(mainRouteLauncher2, null, 0), 3);
                } else if (routeDelay == -2) {
                    MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
                    CoroutineLauncher.launch(scope, null, new RouteCoroutine(mainRouteLauncher2, null, 1), 3);
                } else {
                    mainRouteLauncher2.appEnvReady = true;
                }
                return Unit.INSTANCE;
            }
            // A null delayToMainProxy at either check throws, so this never returns normally.
            Intrinsics.throwUninitializedPropertyAccessException("delayToMainProxy");
            throw null;
        }
        // At this point nothing has been posted yet.
        Intrinsics.throwUninitializedPropertyAccessException("delayToMainProxy");
        throw null;
    }
}
