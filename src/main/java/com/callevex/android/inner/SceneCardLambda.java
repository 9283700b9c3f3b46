/*
 * Three-argument composable lambda whose case index picks one of two bodies. Case 0 is FlowRow
 * content: for each speaker of a ConversationScript it emits a UserNameChip. Every other index is
 * Card content that builds a Box for a ThreeDimenMaterialInfoResp, which may be null. The Box
 * holds a full-size image, a shaded strip painted with a two-color brush, the scene name in a
 * pill, and a change label in a second pill. Both bodies call N() instead of emitting anything
 * when the skip test passes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.bean.RoleBrief;
import com.brinotia.pieces.R;

import java.util.Iterator;

public final class SceneCardLambda implements lo2 {
    public final int caseIndex;
    public final Object target;

    public SceneCardLambda(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                mg2 flowRowScope = (mg2) p0;
                a41 composer = (a41) p1;
                int intValue = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                g41 composerImpl;
                // The changed mask is tested with 17 (bits 0 and 4). The skip path runs only when
                // bit 4 alone is set and z() also returns true; any other mask recomposes the
                // whole body.
                if ((intValue & 17) == 16 && (composerImpl = (g41) composer).z()) {
                    composerImpl.N();
                } else {
                    Iterator<RoleBrief> speakers = ((ConversationScript) this.target).getSpeakers().iterator();
                    while (speakers.hasNext()) {
                        String name = speakers.next().getName();
                        g41 composerImpl2 = (g41) composer;
                        // Remember pattern: the ActionSupplier(9) producer is created and stored
                        // through c0 only when I() returns the SharedDefaults.defaultDispatcher
                        // marker. Later passes reuse the stored object, so the chip receives the
                        // same producer each time.
                        composerImpl2.S(1849434622);
                        Object remembered = composerImpl2.I();
                        if (remembered == SharedDefaults.defaultDispatcher) {
                            remembered = new ActionSupplier(9);
                            composerImpl2.c0(remembered);
                        }
                        Function0 producer = (Function0) remembered;
                        composerImpl2.q(false);
                        // Each chip gets the speaker's name, false, the shared producer and the
                        // flags value 432; a script with no speakers emits no chips.
                        ComposeUiHelpers.UserNameChip(name, false, producer, composerImpl2, 432);
                    }
                }
                return Unit.INSTANCE;
            default:
                LayoutWeightModifiers layoutWeightModifiers = (LayoutWeightModifiers) p0;
                a41 composer2 = (a41) p1;
                int intValue2 = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(layoutWeightModifiers, "$this$Card");
                g41 composerImpl3;
                if ((intValue2 & 17) == 16 && (composerImpl3 = (g41) composer2).z()) {
                    composerImpl3.N();
                } else {
                    // The same fillElement serves as the Box's own modifier and as the image's
                    // modifier, so both are laid out from one element.
                    lm4 modifierCompanion = om4.Companion;
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    modifierCompanion.d(fillElement);
                    ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) this.target;
                    TimeResolver.Companion.getClass();
                    // The Box measure policy is built from alignment b with false as the second
                    // argument. The key P and the locals map are captured before the node is
                    // emitted.
                    af4 measurePolicy = BoxLayoutKt.e(AlignmentCompanion.b, false);
                    g41 composerImpl4 = (g41) composer2;
                    int i = composerImpl4.P;
                    ie5 localMap = composerImpl4.m();
                    om4 materialized = UiUtils.composedModifier(composer2, fillElement);
                    ComposeConstants.Companion.getClass();
                    e51 nodeFactory = ComposeNodeFactories.b;
                    composerImpl4.W();
                    if (composerImpl4.O) {
                        composerImpl4.l(nodeFactory);
                    } else {
                        composerImpl4.f0();
                    }
                    kz7.Q(composer2, ComposeNodeFactories.f, measurePolicy);
                    kz7.Q(composer2, ComposeNodeFactories.e, localMap);
                    ViewInteropLambda viewInteropLambda = ComposeNodeFactories.g;
                    // configureTarget runs only when O is set or the value from I() differs from
                    // the saved key P.
                    if (composerImpl4.O || !Intrinsics.areEqual(composerImpl4.I(), i)) {
                        MiscUtil.configureTarget(i, composerImpl4, i, viewInteropLambda);
                    }
                    kz7.Q(composer2, ComposeNodeFactories.d, materialized);
                    String sceneName = null;
                    // A null response gives a null icon URL, and the text and image are passed as
                    // usual. The same scene_hold image is passed twice, together with y81.b and
                    // the flags value 64480.
                    String iconUrl = threeDimenMaterialInfoResp != null ? threeDimenMaterialInfoResp.getIconUrl() : null;
                    String stringResource = BaseFragment3.stringResource(composer2, R.string.ai_talk_scene_content_desc);
                    e85 imageResource = CharClassifier.imageResource(R.mipmap.scene_hold, composer2, 0);
                    e85 imageResource2 = CharClassifier.imageResource(R.mipmap.scene_hold, composer2, 0);
                    ComposeUiHelpers.StyledText(iconUrl, stringResource, fillElement, imageResource, imageResource2, null, y81.b, composer2, 64480);
                    // The shaded strip is built from fraction 1.0 and size 76 and aligned with i.
                    // Its brush runs from the transparent color to fr8.d(2567967514L), in that
                    // order.
                    om4 bottomShade = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(modifierCompanion,
                            1.0F), 76);
                    Alignment2 bottomAlignment = AlignmentCompanion.i;
                    androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
                    om4 alignedShade = boxScope.a(bottomShade, bottomAlignment);
                    vh0 brushCompanion = wh0.Companion;
                    Color2.Companion.getClass();
                    Color2[] gradientColors = new Color2[2];
                    long transparentColor = Color2.f;
                    gradientColors[0] = new Color2(transparentColor);
                    long shadeColor = fr8.d(2567967514L);
                    gradientColors[1] = new Color2(shadeColor);
                    BoxLayoutKt.a(androidx.compose.foundation.a.a(alignedShade, vh0.c(brushCompanion, oy0.v0(gradientColors))), composer2, 0);
                    if (threeDimenMaterialInfoResp != null) {
                        sceneName = threeDimenMaterialInfoResp.getName();
                    }
                    composerImpl4.S(-1199326285);
                    // The title falls back to the ai_talk_scene_loading string when the response
                    // or its name is null, so the pill never shows empty text.
                    String stringResource2 = sceneName == null ? BaseFragment3.stringResource(composer2, R.string.ai_talk_scene_loading) : sceneName;
                    composerImpl4.q(false);
                    om4 nameAligned = boxScope.a(modifierCompanion, AlignmentCompanion.h);
                    float edgePadding = 12;
                    // Name pill chain, in order: alignment h, outer padding 12, 0, 0, 12 with mask
                    // 6, clip to ac6.a(18), fill fr8.d(3423605530L), a 1-unit white border at 0.4
                    // alpha with the same shape, and inner padding 10 by 6. The clip comes before
                    // the fill, so the fill is confined to the clipped shape.
                    om4 namePadded = androidx.compose.foundation.layout.a.m(nameAligned, edgePadding, 0.0F, 0.0F, edgePadding, 6);
                    float cornerRadius = 18;
                    om4 nameClipped = SizeModifiers.clip(namePadded, ac6.a(cornerRadius));
                    long nameBackground = fr8.d(3423605530L);
                    lz2 backgroundShape = CollectionToArrayKt.g;
                    om4 nameWithBackground = androidx.compose.foundation.a.b(nameClipped, nameBackground, backgroundShape);
                    float borderWidth = 1;
                    long whiteColor = Color2.White;
                    om4 nameWithBorder = UiUtils.withBorder(nameWithBackground, borderWidth, Color2.copyWithAlpha(whiteColor, 0.4F), ac6.a(cornerRadius));
                    float horizontalPadding = 10;
                    float verticalPadding = 6;
                    om4 nameModifier = androidx.compose.foundation.layout.a.j(nameWithBorder, horizontalPadding, verticalPadding);
                    long sp = uc3.E(13);
                    pj2 fontWeight = pj2.f;
                    // The name text is white at size uc3.E(13) with weight pj2.f; 2 and 1 are
                    // passed as the limit-related arguments, along with the flags values shown.
                    ui7.b(stringResource2, nameModifier, whiteColor, sp, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, composer2, 200064, 3120, 120784);
                    // The change label mirrors the pill at alignment j. Outer padding is 0, 0, 10,
                    // 12 with mask 3, the fill is ThemeColors.d, and the border uses ThemeColors.k
                    // at 0.45 alpha. Inner padding is 12 by 6, and the text is ThemeColors.e at
                    // the same size and weight.
                    ui7.b(BaseFragment3.stringResource(composer2, R.string.ai_talk_change),
                            androidx.compose.foundation.layout.a.j(UiUtils.withBorder(androidx.compose.foundation.a.b(SizeModifiers.clip(androidx.compose.foundation.layout.a.m(boxScope.a(modifierCompanion,
                            AlignmentCompanion.j), 0.0F, 0.0F, horizontalPadding, edgePadding, 3), ac6.a(cornerRadius)), ThemeColors.d, backgroundShape), borderWidth, Color2.copyWithAlpha(ThemeColors.k, 0.45F),
                            ac6.a(cornerRadius)), edgePadding, verticalPadding), ThemeColors.e, uc3.E(13), fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer2,
                            199680, 0, 131024);
                    composerImpl4.q(true);
                }
                return Unit.INSTANCE;
        }
    }
}
