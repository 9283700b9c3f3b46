/*
 * Supplies content for a modal bottom sheet (kinds 0 and 1) or a list item (any other kind)
 * through one three-argument invoke. Kind 0 lays out a title and four ActionLabel entries for a
 * PromoActionState; kind 1 hands a PromoItem and four callbacks to BaseFragment3.ItemActionSheet;
 * other kinds forward a string, a bitmap and three callbacks to AlignmentFactory.ImageItem. Kinds
 * 0 and 1 keep their callbacks in composer slots, so they are reused across calls until an input
 * changes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.brinotia.pieces.R;

public final class ModalBottomSheetContent implements lo2 {

    /**
     * item, secondary, primary and tertiary are cast to different types in each branch of invoke,
     * so a kind must be paired with values of the types that branch expects, or the casts fail.
     */
    public final int kind;
    public final Object item;
    public final yn2 onCopy;
    public final Object secondary;
    public final Object primary;
    public final Object tertiary;

    /**
     * For kinds 0 and 1, secondary is the yn2 behind the last action (the delete entry for kind 0,
     * the final ItemActionSheet callback for kind 1), and primary and tertiary are the two br4
     * states the callbacks capture.
     */
    public ModalBottomSheetContent(Object item, yn2 onCopy, yn2 secondary, br4 primary, br4 tertiary, int kind) {
        this.kind = kind;
        this.item = item;
        this.onCopy = onCopy;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    /**
     * Fixes kind at 2, so invoke takes the default branch, with item read as the string and
     * secondary as the bitmap.
     */
    public ModalBottomSheetContent(String item, Bitmap secondary, yn2 onCopy, vn2 primary, vn2 tertiary) {
        this.kind = 2;
        this.item = item;
        this.secondary = secondary;
        this.onCopy = onCopy;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    /**
     * obj is the receiver, obj2 the composer and obj3 an int; every branch returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                a01 modalBottomSheet = (a01) obj;
                a41 composer = (a41) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modalBottomSheet, "$this$ModalBottomSheet");
                g41 composerImpl = (g41) composer;
                // With 16, 16 & 17 is 16, so if z() is also true only N() runs and nothing below
                // is built; 17 or 0 give 17 or 0 and always take the else branch.
                if ((intValue & 17) == 16 && composerImpl.z()) {
                    composerImpl.N();
                } else {
                    lm4 companion = om4.Companion;
                    om4 modifier = androidx.compose.foundation.layout.a.j(g68.i(androidx.compose.foundation.layout.c.b(companion, 1.0f)), 20, 10);
                    // Shared by the arrangement built next and the title's layout.a.k modifier, so
                    // changing it changes both.
                    float spacing = 8;
                    i00 arrangement = l00.g(spacing);
                    PromoActionState promoActionState = (PromoActionState) this.item;
                    yn2 function1 = (yn2) this.secondary;
                    br4 mutableState = (br4) this.primary;
                    br4 mutableState2 = (br4) this.tertiary;
                    zz0 measurePolicy = xz0.a(arrangement, ij.n, composer, 6);
                    // P is read before W() runs, and this saved copy is what the later comparison
                    // with I() uses.
                    int i = composerImpl.P;
                    ie5 localMap = composerImpl.m();
                    om4 materialized = ft8.R(composer, modifier);
                    e51 factory = w31.b;
                    composerImpl.W();
                    // When O is true l receives the w31.b factory; otherwise f0 runs. The kz7.Q
                    // calls follow either way.
                    if (composerImpl.O) {
                        composerImpl.l(factory);
                    } else {
                        composerImpl.f0();
                    }
                    kz7.Q(composer, w31.f, measurePolicy);
                    kz7.Q(composer, w31.e, localMap);
                    bs keyHashSetter = w31.g;
                    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), Integer.valueOf(i))) {
                        TextBinder.configureTarget(i, composerImpl, i, keyHashSetter);
                    }
                    kz7.Q(composer, w31.d, materialized);
                    String title = BaseFragment3.getString(composer, R.string.promo_paragraph_actions);
                    long j = ResourceLoader2.palette4;
                    long fontSize = uc3.E(18);
                    pj2 fontWeight = pj2.f;
                    ui7.b(title, androidx.compose.foundation.layout.a.k(0.0f, spacing, 1, companion), j, fontSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024);
                    String editLabel = BaseFragment3.getString(composer, R.string.ai_talk_edit);
                    // Pattern used for all four actions: a new lambda is built and saved with c0
                    // only when f reports a changed input or the slot read by I() still holds
                    // z31.b; otherwise the stored one is reused. Here only promoActionState is
                    // checked, so the two states are captured when the lambda is first built.
                    composerImpl.S(-1746271574);
                    boolean fVar = composerImpl.f(promoActionState);
                    br4 mutableState3 = mutableState;
                    Object objI = composerImpl.I();
                    ed6 empty = z31.b;
                    if (fVar || objI == empty) {
                        objI = new InsertLambda(promoActionState, mutableState3, mutableState2, 0);
                        composerImpl.c0(objI);
                    }
                    vn2 editAction = (vn2) objI;
                    composerImpl.q(false);
                    OffsetUtils.ActionLabel(0, editLabel, 0L, editAction, composer, 2);
                    String copyLabel = BaseFragment3.getString(composer, R.string.ai_talk_copy);
                    composerImpl.S(-1746271574);
                    // | rather than || so f is called on both inputs every time, whatever the
                    // first returns.
                    boolean fVarF = composerImpl.f(this.onCopy) | composerImpl.f(promoActionState);
                    Object objI2 = composerImpl.I();
                    if (fVarF || objI2 == empty) {
                        objI2 = new ActionLambda(this.onCopy, promoActionState, mutableState3, 0);
                        composerImpl.c0(objI2);
                    }
                    vn2 copyAction = (vn2) objI2;
                    composerImpl.q(false);
                    OffsetUtils.ActionLabel(0, copyLabel, 0L, copyAction, composer, 2);
                    String insertLabel = BaseFragment3.getString(composer, R.string.promo_insert_before);
                    composerImpl.S(-1746271574);
                    boolean fVar2 = composerImpl.f(promoActionState);
                    Object objI3 = composerImpl.I();
                    if (fVar2 || objI3 == empty) {
                        objI3 = new InsertLambda(promoActionState, mutableState3, mutableState2, 1);
                        composerImpl.c0(objI3);
                    }
                    vn2 insertAction = (vn2) objI3;
                    composerImpl.q(false);
                    OffsetUtils.ActionLabel(0, insertLabel, 0L, insertAction, composer, 2);
                    String deleteLabel = BaseFragment3.getString(composer, R.string.ai_talk_delete);
                    long deleteColor = ResourceLoader2.palette11;
                    composerImpl.S(-1746271574);
                    boolean fVarF2 = composerImpl.f(function1) | composerImpl.f(promoActionState);
                    Object objI4 = composerImpl.I();
                    if (fVarF2 || objI4 == empty) {
                        objI4 = new ActionLambda(function1, promoActionState, mutableState3, 1);
                        composerImpl.c0(objI4);
                    }
                    vn2 deleteAction = (vn2) objI4;
                    composerImpl.q(false);
                    // Only the delete entry passes 48, ResourceLoader2.palette11 and a final 0;
                    // the other three pass 0, 0L and 2.
                    OffsetUtils.ActionLabel(48, deleteLabel, deleteColor, deleteAction, composer, 0);
                    kz7.f(composer, androidx.compose.foundation.layout.c.c(companion, 12));
                    composerImpl.q(true);
                }
                return unit;
            case 1:
                a01 columnScope = (a01) obj;
                a41 composer2 = (a41) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // i2 and i3 are the variant numbers for the two DeleteLambda callbacks below: 0
                // for the onCopy one and 1 for the secondary one.
                int i2 = 0;
                yn2 function12 = (yn2) this.secondary;
                int i3 = 1;
                br4 mutableState4 = (br4) this.tertiary;
                br4 mutableState5 = (br4) this.primary;
                PromoItem promoItem = (PromoItem) this.item;
                Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                g41 composerImpl2 = (g41) composer2;
                if ((intValue2 & 17) == 16 && composerImpl2.z()) {
                    composerImpl2.N();
                } else {
                    // The same composer as composerImpl2, cast again.
                    g41 composerImpl3 = (g41) composer2;
                    composerImpl3.S(-1746271574);
                    boolean fVar3 = composerImpl3.f(promoItem);
                    Object objI5 = composerImpl3.I();
                    ed6 empty2 = z31.b;
                    if (fVar3 || objI5 == empty2) {
                        objI5 = new DelegatingFunction2(promoItem, mutableState5, mutableState4, 9);
                        composerImpl3.c0(objI5);
                    }
                    vn2 callback5 = (vn2) objI5;
                    composerImpl3.q(false);
                    composerImpl3.S(-1746271574);
                    boolean fVarF3 = composerImpl3.f(this.onCopy) | composerImpl3.f(promoItem);
                    Object objI6 = composerImpl3.I();
                    if (fVarF3 || objI6 == empty2) {
                        objI6 = new DeleteLambda(this.onCopy, promoItem, mutableState5, i2);
                        composerImpl3.c0(objI6);
                    }
                    vn2 callback6 = (vn2) objI6;
                    composerImpl3.q(false);
                    composerImpl3.S(-1746271574);
                    boolean fVar4 = composerImpl3.f(promoItem);
                    Object objI7 = composerImpl3.I();
                    if (fVar4 || objI7 == empty2) {
                        // The third callback is a TaskCallback held as a yn2, unlike the three vn2
                        // lambdas around it.
                        TaskCallback taskCallback = new TaskCallback(promoItem, mutableState5, mutableState4, 18, false);
                        composerImpl3.c0(taskCallback);
                        objI7 = taskCallback;
                    }
                    yn2 function13 = (yn2) objI7;
                    composerImpl3.q(false);
                    composerImpl3.S(-1746271574);
                    boolean fVarF4 = composerImpl3.f(function12) | composerImpl3.f(promoItem);
                    Object objI8 = composerImpl3.I();
                    if (fVarF4 || objI8 == empty2) {
                        objI8 = new DeleteLambda(function12, promoItem, mutableState5, i3);
                        composerImpl3.c0(objI8);
                    }
                    vn2 callback7 = (vn2) objI8;
                    composerImpl3.q(false);
                    // ItemActionSheet takes the DelegatingFunction2, the onCopy DeleteLambda, the
                    // TaskCallback and the secondary DeleteLambda in that order, so their
                    // positions must not be swapped.
                    BaseFragment3.ItemActionSheet(promoItem, callback5, callback6, function13, callback7, composerImpl3, 0);
                }
                return unit;
            default:
                gu3 item = (gu3) obj;
                a41 composer3 = (a41) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                g41 composerImpl4 = (g41) composer3;
                if ((intValue3 & 17) == 16 && composerImpl4.z()) {
                    composerImpl4.N();
                } else {
                    // No slot check here: the callbacks captured at construction are passed
                    // straight through on every call.
                    String str = (String) this.item;
                    Bitmap bitmap = (Bitmap) this.secondary;
                    vn2 firstAction = (vn2) this.primary;
                    vn2 secondAction = (vn2) this.tertiary;
                    AlignmentFactory.ImageItem(str, bitmap, this.onCopy, firstAction, secondAction, composer3, 0);
                }
                return unit;
        }
    }
}
