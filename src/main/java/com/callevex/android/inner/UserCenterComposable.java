/*
 * Supplies composable bodies for a UserCenterActivity, chosen by variant. Case 1 and the default
 * case each wrap a fresh instance, with variant 0 or 2 respectively, in a keyed composable lambda
 * and pass it to ViewExtensions.setContent. Variant 0 lays out a modified box showing the
 * activity's text state. Variant 2 lays out the same box with a network-error message, refresh
 * text and a reload action bound to the activity's loadData. Every branch returns Unit, and each
 * one either emits its content or calls N() on the composer.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.FunctionAdapter;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.brinotia.pieces.R;

public final class UserCenterComposable implements TwoArgInvoker {
    public final UserCenterActivity activity;
    public final int variant;

    public UserCenterComposable(UserCenterActivity userCenterActivity, int variant) {
        this.variant = variant;
        this.activity = userCenterActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0, 1 and 2 are matched explicitly; any other variant takes the default case.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Content is emitted unless changed & 3 equals 2 and z() returns true. For
                // example, changed 6 gives 2, so z() decides, while changed 4 gives 0, so content
                // is always emitted.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).z()) {
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    Modifier.Companion.d(fillElement);
                    Modifier padded = androidx.compose.foundation.layout.a.k(24, 0.0f, 2, androidx.compose.foundation.a.b(fillElement, ThemeColors.INSTANCE, CollectionToArrayKt.g));
                    TimeResolver.Companion.getClass();
                    // The box's measure policy comes from BoxLayoutKt.e with AlignmentCompanion.f
                    // and false, and is stored on the node below.
                    MeasurePolicy measurePolicy = BoxLayoutKt.e(AlignmentCompanion.f, false);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // P is read before the node is started; it is compared with I() below and
                    // passed twice to TextBinder.configureTarget.
                    int keyHash = composerImpl.P;
                    PlatformParams platformParams = composerImpl.m();
                    Modifier materialized = UiUtils.R(composer, padded);
                    ComposeConstants.Companion.getClass();
                    UiFactory$UiComposable nodeFactory = ComposeNodeFactories.b;
                    composerImpl.W();
                    // The node is created from ComposeNodeFactories.b only when O is true;
                    // otherwise f0() is called instead.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.f0();
                    }
                    // The LazyKt.Q calls store the measure policy, the platform parameters and,
                    // after configureTarget, the materialized modifier under
                    // ComposeNodeFactories.f, e and d.
                    LazyKt.Q(composer, ComposeNodeFactories.f, measurePolicy);
                    LazyKt.Q(composer, ComposeNodeFactories.e, platformParams);
                    ViewInteropLambda viewInteropLambda = ComposeNodeFactories.g;
                    // configureTarget runs when O is true or when I() differs from the P value
                    // read above.
                    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), keyHash)) {
                        TextBinder.configureTarget(keyHash, composerImpl, keyHash, viewInteropLambda);
                    }
                    LazyKt.Q(composer, ComposeNodeFactories.d, materialized);
                    composerImpl.S(491878158);
                    // The text is read from the activity's textState each time this body runs.
                    CharSequence value = (CharSequence) this.activity.textState.getValue();
                    // Blank text falls back to the placeholder string
                    String str = (String) (StringUtils2.H0(value) ? BaseFragment3.C0(composer, R.string.there_is_nothing) : value);
                    composerImpl.q(false);
                    // TextComposables.h receives the text, four nulls and the flags 0 and 30.
                    TextComposables.h(str, null, null, null, null, composer, 0, 30);
                    composerImpl.q(true);
                } else {
                    ((ComposerImpl) composer).N();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer2).z()) {
                    // A new variant 0 instance is wrapped under key 2051034438 with flag 6 on
                    // every run of this body.
                    ViewExtensions.setContent(ViewExtensions.composableLambda(2051034438, new UserCenterComposable(this.activity, 0), composer2), composer2, 6);
                } else {
                    ((ComposerImpl) composer2).N();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer3).z()) {
                    // Same box setup as variant 0; only the content emitted inside the node
                    // differs.
                    FillElement fillElement2 = androidx.compose.foundation.layout.c.c;
                    Modifier.Companion.d(fillElement2);
                    Modifier padded2 = androidx.compose.foundation.layout.a.k(24, 0.0f, 2, androidx.compose.foundation.a.b(fillElement2, ThemeColors.INSTANCE, CollectionToArrayKt.g));
                    TimeResolver.Companion.getClass();
                    MeasurePolicy measurePolicy2 = BoxLayoutKt.e(AlignmentCompanion.f, false);
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    int keyHash2 = composerImpl3.P;
                    PlatformParams platformParams2 = composerImpl3.m();
                    Modifier materialized2 = UiUtils.R(composer3, padded2);
                    ComposeConstants.Companion.getClass();
                    UiFactory$UiComposable nodeFactory2 = ComposeNodeFactories.b;
                    composerImpl3.W();
                    if (composerImpl3.O) {
                        composerImpl3.l(nodeFactory2);
                    } else {
                        composerImpl3.f0();
                    }
                    LazyKt.Q(composer3, ComposeNodeFactories.f, measurePolicy2);
                    LazyKt.Q(composer3, ComposeNodeFactories.e, platformParams2);
                    ViewInteropLambda viewInteropLambda2 = ComposeNodeFactories.g;
                    if (composerImpl3.O || !Intrinsics.areEqual(composerImpl3.I(), keyHash2)) {
                        TextBinder.configureTarget(keyHash2, composerImpl3, keyHash2, viewInteropLambda2);
                    }
                    LazyKt.Q(composer3, ComposeNodeFactories.d, materialized2);
                    // Both the error message and the action label are resolved from string
                    // resources on each run.
                    String message = BaseFragment3.C0(composer3, R.string.network_break_try_refresh);
                    String actionText = BaseFragment3.C0(composer3, R.string.pidan_task_refresh);
                    composerImpl3.S(5004770);
                    UserCenterActivity activity = this.activity;
                    // h(activity) reports whether the activity differs from the stored one, and
                    // that result decides whether the reload action is rebuilt.
                    boolean changed = composerImpl3.h(activity);
                    Object remembered = composerImpl3.I();
                    if (!changed) {
                        Composer.Companion.getClass();
                    }
                    // The reload action is remembered until the activity changes
                    if (changed || remembered == ComposerCompanion.b) {
                        // The action is bound to this activity and names its loadData method with
                        // the signature "loadData()V".
                        ScreenActionFunction reload = new ScreenActionFunction(0, activity, UserCenterActivity.class, "loadData", "loadData()V", 0, 8);
                        composerImpl3.c0(reload);
                        remembered = reload;
                    }
                    // The remembered value must be both a FunctionAdapter and a Function0.
                    FunctionAdapter functionAdapter = (FunctionAdapter) remembered;
                    composerImpl3.q(false);
                    // The reload action is passed to TextComposables.i as the Function0 for the
                    // refresh label, with flags 0 and 6.
                    TextComposables.i(message, null, null, actionText, (Function0) functionAdapter, composer3, 0, 6);
                    composerImpl3.q(true);
                } else {
                    ((ComposerImpl) composer3).N();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer4).z()) {
                    // Mirrors case 1, but wraps a variant 2 instance under key -821677123.
                    ViewExtensions.setContent(ViewExtensions.composableLambda(-821677123, new UserCenterComposable(this.activity, 2), composer4), composer4, 6);
                } else {
                    ((ComposerImpl) composer4).N();
                }
                return Unit.INSTANCE;
        }
    }
}
