/*
 * Builds the result of a one-argument function, with `mode` selecting the job; the three `Object`
 * fields are reused with different types per mode. Modes 0 and 1 come from the first constructor.
 * They take a `PlayScriptDetail`, check it is non-null and schedule a `CreateUserAction` from the
 * stored activity, script, string and flag, returning `Unit`. Mode 2 comes from the second
 * constructor. It takes a `Context` and returns a pull-to-refresh layout wrapping a full-size
 * `ComposeView` that shows the stored content.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;

public final class StageRefreshFactory implements SingleArgFunction {
    /**
     * Selects the branch in `invoke`; it also defines how `first`, `second` and `third` must be
     * cast.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Forwarded to `CreateUserAction` in modes 0 and 1. In mode 2 it is the fixed answer to
     * whether content can scroll up.
     */
    public final boolean canScrollUp;

    /**
     * `i` must be 0 or 1. Any other value reaches the default branch, whose casts do not match the
     * activity, script and string stored here.
     */
    public StageRefreshFactory(Activity activity, PlayScript playScript, String str, boolean z, int i) {
        this.mode = i;
        this.first = activity;
        this.second = playScript;
        this.third = str;
        this.canScrollUp = z;
    }

    /**
     * Always mode 2: `first` is the refresh callback, `second` the drag-state listener, `third`
     * the Compose content.
     */
    public StageRefreshFactory(Function0 producer, SingleArgFunction dragStateListener, boolean canScrollUp, ContentLambda content) {
        this.mode = 2;
        this.first = producer;
        this.second = dragStateListener;
        this.canScrollUp = canScrollUp;
        this.third = content;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        boolean z = this.canScrollUp;
        switch (i) {
            case 0:
                Activity activity = (Activity) this.first;
                PlayScript playScript = (PlayScript) this.second;
                String str = (String) this.third;
                // The detail argument is only null-checked; its contents are not used.
                Intrinsics.checkNotNullParameter((PlayScriptDetail) obj, "it");
                AppScheduling.Companion.getClass();
                // Mode 0 passes 1 as the action's final argument, while mode 1 below passes 0.
                SchedulerCompanion.schedule(new CreateUserAction(activity, playScript, str, z, 1));
                return unit;
            case 1:
                Activity activity2 = (Activity) this.first;
                PlayScript playScript2 = (PlayScript) this.second;
                String str2 = (String) this.third;
                Intrinsics.checkNotNullParameter((PlayScriptDetail) obj, "it");
                AppScheduling.Companion.getClass();
                SchedulerCompanion.schedule(new CreateUserAction(activity2, playScript2, str2, z, 0));
                return unit;
            default:
                Function0 producer = (Function0) this.first;
                SingleArgFunction dragStateListener = (SingleArgFunction) this.second;
                ContentLambda content = (ContentLambda) this.third;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                // Each call builds a new layout and view, so the factory can run once per context.
                StagePullToRefreshLayout stagePullToRefreshLayout = new StagePullToRefreshLayout(context, null, 6);
                // The provider ignores the real content and always reports the flag fixed at
                // construction.
                stagePullToRefreshLayout.setCanContentScrollUpProvider(() -> Boolean.valueOf(z));
                stagePullToRefreshLayout.setOnRefreshListener(producer);
                stagePullToRefreshLayout.setOnRefreshDragStateChangedListener(dragStateListener);
                ComposeView composeView = new ComposeView(context, null, 6);
                composeView.setViewCompositionStrategy(CompositionStrategy.DEFAULT_STRATEGY);
                composeView.setContent(content);
                // The `ComposeView` is stored as the layout's tag so callers can reach it from the
                // returned layout.
                stagePullToRefreshLayout.setTag(composeView);
                stagePullToRefreshLayout.addView(composeView, new ViewGroup.LayoutParams(-1, -1));
                return stagePullToRefreshLayout;
        }
    }
}
