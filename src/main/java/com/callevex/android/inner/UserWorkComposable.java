/*
 * Two-argument composable callback whose caseIndex picks one of four bodies bound to a
 * UserWorkActivity. Case 0 passes a title, a back label and an action that calls the activity's
 * finish to ps8.t. Case 2 builds a layout node holding a network-error message with a refresh
 * action that calls getDramaListForSelf. Case 1 and every other index emit nothing of their own:
 * each wraps a new instance for case 0 or case 2 through ps8.S under a fixed key and hands the
 * result to ps8.o.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.page.user.user.UserWorkActivity;
import com.brinotia.pieces.R;

public final class UserWorkComposable implements jo2 {
    public final int caseIndex;
    public final UserWorkActivity activity;

    public UserWorkComposable(final com.alnedex.android.page.user.user.UserWorkActivity activity, final int n) {
        this.caseIndex = n;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                final a41 composer = (a41) o;
                g41 skipComposer;
                // Every case starts with this check: when the low two bits of the second argument
                // equal 2, for example 6 & 3 = 2, and z() is true, it calls N() and returns Unit
                // without reading strings or emitting anything.
                if ((((Number) o2).intValue() & 0x3) == 0x2 && (skipComposer = (g41) composer).z()) {
                    skipComposer.N();
                    return Unit.INSTANCE;
                }
                final String title = go3.C0(composer, R.string.work_of_the_library);
                final String backText = go3.C0(composer, R.string.pidan_task_back);
                final g41 composerImpl = (g41) composer;
                // Between S(5004770) and q(false), a new ScreenActionFunction naming finish is
                // built and stored with c0 only if h(activity) is true or I() returns the z31.b
                // marker; otherwise the earlier object from I() is passed on, so later calls for
                // the same activity reuse it.
                composerImpl.S(5004770);
                final boolean changed = composerImpl.h(this.activity);
                final Object remembered = composerImpl.I();
                Object onBack;
                if (changed || remembered == z31.b) {
                    final ScreenActionFunction screenActionFunction = new ScreenActionFunction(0, this.activity, UserWorkActivity.class, "finish", "finish()V", 0, 16);
                    composerImpl.c0(screenActionFunction);
                    onBack = screenActionFunction;
                }
                else {
                    onBack = remembered;
                }
                final jl3 onBackFunction = (jl3) onBack;
                composerImpl.q(false);
                ps8.t(title, null, null, backText, (vn2) onBackFunction, null, composerImpl, 0, 38);
                return Unit.INSTANCE;
            }
            case 1: {
                final a41 composer2 = (a41) o;
                g41 skipComposer;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && (skipComposer = (g41) composer2).z()) {
                    skipComposer.N();
                    return Unit.INSTANCE;
                }
                // The key -505661173 and a case-0 instance go to ps8.S; a new instance is created
                // on every call that gets past the check.
                ps8.o(ps8.S(-505661173, new UserWorkComposable(this.activity, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
            }
            case 2: {
                final a41 composer3 = (a41) o;
                g41 skipComposer;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && (skipComposer = (g41) composer3).z()) {
                    skipComposer.N();
                    return Unit.INSTANCE;
                }
                final lm4 modifierCompanion = om4.Companion;
                final FillElement fillElement = androidx.compose.foundation.layout.c.c;
                modifierCompanion.d(fillElement);
                // The modifier starts from fillElement, adds w07.a and or8.g through
                // androidx.compose.foundation.a.b, then goes through a.k with 24 as its first
                // argument.
                final om4 paddedModifier = androidx.compose.foundation.layout.a.k(24, 0.0f, 2,
                        androidx.compose.foundation.a.b(fillElement, w07.a, or8.g));
                final af4 measurePolicy = qg0.e(ij.f, false);
                final g41 composerImpl = (g41) composer3;
                final int compositeKeyHash = composerImpl.P;
                final ie5 localMap = composerImpl.m();
                final om4 materializedModifier = ft8.R(composer3, paddedModifier);
                final e51 constructor = w31.b;
                // When O is true, l receives the w31.b constructor; otherwise f0 is called. The
                // kz7.Q writes below then apply the measure policy, locals, key hash and modifier
                // in that order.
                composerImpl.W();
                if (composerImpl.O) {
                    composerImpl.l(constructor);
                }
                else {
                    composerImpl.f0();
                }
                kz7.Q(composer3, w31.f, measurePolicy);
                kz7.Q(composer3, w31.e, localMap);
                final bs setKeyHash = w31.g;
                // The key hash is written only when O is true or the value from I() differs from
                // compositeKeyHash.
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), compositeKeyHash)) {
                    TextBinder.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                }
                kz7.Q(composer3, w31.d, materializedModifier);
                final String message = go3.C0(composer3, R.string.network_break_try_refresh);
                final String refreshText = go3.C0(composer3, R.string.pidan_task_refresh);
                // Same reuse rule as case 0, except that the stored action names
                // getDramaListForSelf.
                composerImpl.S(5004770);
                final boolean changed = composerImpl.h(this.activity);
                final Object remembered = composerImpl.I();
                Object onRefresh;
                if (changed || remembered == z31.b) {
                    final ScreenActionFunction screenActionFunction2 = new ScreenActionFunction(0, this.activity, UserWorkActivity.class, "getDramaListForSelf",
                            "getDramaListForSelf()V", 0, 17);
                    composerImpl.c0(screenActionFunction2);
                    onRefresh = screenActionFunction2;
                }
                else {
                    onRefresh = remembered;
                }
                final jl3 onRefreshFunction = (jl3) onRefresh;
                composerImpl.q(false);
                t57.i(message, null, null, refreshText, (vn2) onRefreshFunction, composer3, 0, 6);
                // q(true) closes what W() opened above, after the message and refresh action have
                // gone to t57.i.
                composerImpl.q(true);
                return Unit.INSTANCE;
            }
            default: {
                final a41 composer4 = (a41) o;
                g41 skipComposer;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && (skipComposer = (g41) composer4).z()) {
                    skipComposer.N();
                    return Unit.INSTANCE;
                }
                // Wraps the case-2 body under key 1230140435, the same way case 1 wraps case 0.
                ps8.o(ps8.S(1230140435, new UserWorkComposable(this.activity, 2), composer4), composer4, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
