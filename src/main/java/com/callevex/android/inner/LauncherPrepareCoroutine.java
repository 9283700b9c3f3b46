package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;
import com.syneren.android.page.launcher.ui.LauncherActivity;

/**
 * Loads the launcher background and decides how to continue to main. The body has no suspension
 * point, so invoke completes it synchronously.
 */
public final class LauncherPrepareCoroutine extends fa7 implements TwoArgInvoker {
    public final LauncherActivity activity;

    public LauncherPrepareCoroutine(LauncherActivity launcherActivity, ba1 continuation) {
        super(2, continuation);
        this.activity = launcherActivity;
    }

    @Override // com.callevex.android.inner.fa7
    public final ba1 create(Object obj, ba1 continuation) {
        return new LauncherPrepareCoroutine(this.activity, continuation);
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so no state carries over between runs.
        LauncherPrepareCoroutine launcherPrepareCoroutine = (LauncherPrepareCoroutine) create((ContentSourceProvider) obj, (ba1) obj2);
        Unit unit = Unit.INSTANCE;
        launcherPrepareCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // com.callevex.android.inner.fa7
    public final Object invokeSuspend(Object obj) {
        cc1 coroutineSingletons = cc1.COROUTINE_SUSPENDED;
        uc3.R(obj);
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Bitmap requestBitmap = companion.requestBitmap(applicationContext, this.activity.launcherBgImageUrl);
        LauncherActivity launcherActivity = this.activity;
        // A failed remote load falls back to the bundled default image.
        if (requestBitmap == null) {
            requestBitmap = BitmapFactory.decodeResource(launcherActivity.getResources(), R.drawable.ic_default_launcher_img);
        }
        MainRouteLauncher mainRouteLauncher = launcherActivity.delayToMainProxy;
        if (mainRouteLauncher != null) {
            // Reset before the action task that uses the bitmap is scheduled.
            mainRouteLauncher.animationPlayEnd = false;
            SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
            ActionTask actionTask = new ActionTask(launcherActivity, 11, requestBitmap);
            schedulerCompanion.getClass();
            SchedulerCompanion.schedule(actionTask);
            MainRouteLauncher mainRouteLauncher2 = launcherActivity.delayToMainProxy;
            if (mainRouteLauncher2 != null) {
                DispatcherSet scope = DispatcherSet.INSTANCE;
                MainRouteLauncher.logger.info("prepareAppEnv resumeTime:" + MainRouteLauncher.routeDelayMillis + " CREATE_APP = -1L\tRELAUNCH = -2L");
                long j = MainRouteLauncher.routeDelayMillis;
                // Per the log text, -1 marks app creation and -2 a relaunch. Either value is
                // replaced with the current time before route coroutine 0 or 1 starts. For
                // example, -2 becomes now and variant 1 launches. Any other value only sets
                // appEnvReady.
                if (j == -1) {
                    MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
                    CoroutineLauncher.launch(scope, null, new RouteCoroutine(mainRouteLauncher2, null, 0), 3);
                } else if (j == -2) {
                    MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
                    CoroutineLauncher.launch(scope, null, new RouteCoroutine(mainRouteLauncher2, null, 1), 3);
                } else {
                    mainRouteLauncher2.appEnvReady = true;
                }
                return Unit.INSTANCE;
            }
            // A null delayToMainProxy at either check goes to vc3.d1 and then throws, so this
            // never returns normally.
            Intrinsics.throwUninitializedPropertyAccessException("delayToMainProxy");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("delayToMainProxy");
        throw null;
    }
}
