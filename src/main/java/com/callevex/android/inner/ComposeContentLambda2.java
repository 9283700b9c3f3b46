/*
 * Thirty shared instances, numbered 0 through 29, choose their behaviour only through the kind
 * switch in invoke, so callers pass one of these singletons where a two-argument function is
 * expected. Kind 0 reads constantsMap and kind 1 reads flagsMap of the container, keyed by the
 * signature. Each composable kind first tests the low two bits of the change mask and either skips
 * to the group end or emits its content: an icon, a text, an icon button, a section call, or a
 * hand-built row or box node filled with children. Kind 29 and any value without a case run the
 * default branch.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.brinotia.pieces.R;

/**
 * One function object whose behaviour is set by kind. Kinds 0 and 1 take a ConstantsContainer and
 * a MemberSignatureKey and return a map entry. Every other kind takes a UiComposer and an Integer
 * change mask, emits UI and returns Unit.INSTANCE. Arguments of the wrong type fail with
 * ClassCastException at the casts in invoke.
 */
public final class ComposeContentLambda2 implements TwoArgFunction
{

    /**
     * Each instance's kind equals its place in this list, 0 here through 29 for
     * pidanTaskBackBarNinth. invoke switches on that number only, so renaming a field changes
     * nothing, while changing its constructor argument changes what it returns or draws.
     */
    public static final ComposeContentLambda2 constantsMapLookup = new ComposeContentLambda2(0);
    public static final ComposeContentLambda2 flagsMapLookup = new ComposeContentLambda2(1);
    /**
     * Kinds 2, 10, 11, 13, 14, 19, 23, 25 and 28 run identical code, so these nine instances all
     * draw the same ic_back icon with the pidan_task_back description; an edit to one case does
     * not reach the other eight.
     */
    public static final ComposeContentLambda2 backButtonBar = new ComposeContentLambda2(2);
    public static final ComposeContentLambda2 addCharacterDialog = new ComposeContentLambda2(3);
    public static final ComposeContentLambda2 rainyNightConflictDialog = new ComposeContentLambda2(4);
    public static final ComposeContentLambda2 aiTextTipDialog = new ComposeContentLambda2(5);
    public static final ComposeContentLambda2 discoverySearchBar = new ComposeContentLambda2(6);
    public static final ComposeContentLambda2 narrateTextHint = new ComposeContentLambda2(7);
    /**
     * Kinds 8, 17, 21 and 26 each make one showSection call with 6 as the last argument and differ
     * only in the value passed: PreviewFirstHolder.value, SpecConstants.primarySpec,
     * PreviewThirdHolder.value and ConstantsPair.PRIMARY.
     */
    public static final ComposeContentLambda2 wrappedPreviewFirst = new ComposeContentLambda2(8);
    public static final ComposeContentLambda2 pinKaVipDialog = new ComposeContentLambda2(9);
    public static final ComposeContentLambda2 pidanTaskBackBar = new ComposeContentLambda2(10);
    public static final ComposeContentLambda2 pidanTaskBackBarSecond = new ComposeContentLambda2(11);
    public static final ComposeContentLambda2 closeDialogIcon = new ComposeContentLambda2(12);
    public static final ComposeContentLambda2 pidanTaskBackBarThird = new ComposeContentLambda2(13);
    public static final ComposeContentLambda2 pidanTaskBackBarFourth = new ComposeContentLambda2(14);
    public static final ComposeContentLambda2 aiTalkLinePlaceholder = new ComposeContentLambda2(15);
    public static final ComposeContentLambda2 aiTalkBackBar = new ComposeContentLambda2(16);
    public static final ComposeContentLambda2 wrappedPreviewSecond = new ComposeContentLambda2(17);
    /**
     * Kinds 18, 22 and 27 build the same box node around an EmptyHint; only kind 22 changes the
     * string, to user_draft_empty, while kinds 18 and 27 both show there_is_nothing.
     */
    public static final ComposeContentLambda2 emptyListPlaceholder = new ComposeContentLambda2(18);
    public static final ComposeContentLambda2 pidanTaskBackBarFifth = new ComposeContentLambda2(19);
    public static final ComposeContentLambda2 helpFeedbackDescription = new ComposeContentLambda2(20);
    public static final ComposeContentLambda2 wrappedPreviewThird = new ComposeContentLambda2(21);
    public static final ComposeContentLambda2 userDraftEmptyPlaceholder = new ComposeContentLambda2(22);
    public static final ComposeContentLambda2 pidanTaskBackBarSixth = new ComposeContentLambda2(23);
    public static final ComposeContentLambda2 editUserInformationTitle = new ComposeContentLambda2(24);
    public static final ComposeContentLambda2 pidanTaskBackBarSeventh = new ComposeContentLambda2(25);
    public static final ComposeContentLambda2 wrappedPreviewFourth = new ComposeContentLambda2(26);
    /**
     * Kind 27 runs the empty-list box it shares with kind 18; the row holding the more_create
     * title and a plus sign is drawn by kind 29 through the default branch.
     */
    public static final ComposeContentLambda2 moreCreateTitle = new ComposeContentLambda2(27);
    public static final ComposeContentLambda2 pidanTaskBackBarEighth = new ComposeContentLambda2(28);
    public static final ComposeContentLambda2 pidanTaskBackBarNinth = new ComposeContentLambda2(29);
    /**
     * Set once in the constructor and read at the top of every invoke call; no range check is made
     * on it.
     */
    public final int kind;

    /**
     * Any int is accepted: 0 to 28 select their own case, and every other value, including 29 and
     * negative numbers, runs the default branch.
     */
    public ComposeContentLambda2(int kind)
    {
        this.kind = kind;
    }

    /**
     * Each case does its own casts, so which ClassCastException appears depends on kind. For
     * composable kinds arg2 must be a Number and is read only through intValue, so a Long mask is
     * narrowed to int before the bit test.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2)
    {
        switch (this.kind)
        {
            // Kinds 0 and 1 never touch a composer and never return Unit.INSTANCE; their result is
            // the map value as a plain Object, so the caller has to cast it.
            case 0:
            {
                // Casting null succeeds, so a null argument gets past these casts and reaches
                // checkNotNullParameter with the parameter name given beside it.
                ConstantsContainer container = (ConstantsContainer) arg1;
                MemberSignatureKey signature = (MemberSignatureKey) arg2;
                CoreHelpers.checkNotNullParameter(container, "$this$loadConstantFromProperty");
                CoreHelpers.checkNotNullParameter(signature, "it");

                // The signature object itself is the lookup key, so it has to match the stored key
                // under the map's equality rules.
                return container.constantsMap.get(signature);
            }

            case 1:
            {
                ConstantsContainer container = (ConstantsContainer) arg1;
                MemberSignatureKey signature = (MemberSignatureKey) arg2;
                CoreHelpers.checkNotNullParameter(container, "$this$loadConstantFromProperty");
                CoreHelpers.checkNotNullParameter(signature, "it");

                // Identical to kind 0 apart from reading flagsMap instead of constantsMap; both
                // kinds pass the same parameter name strings to the checks.
                return container.flagsMap.get(signature);
            }

            case 2:
            {
                // The mask test recurs in every composable kind. With mask 6, 6 & 3 = 2, so the
                // composer is cast and asked getSkipping; with mask 7, 7 & 3 = 3 and the content
                // is emitted at once. Because && short-circuits, the cast in the condition runs
                // only when the low two bits equal 2.
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    // Reached only after the cast in the condition succeeded, so composerImpl is
                    // always assigned when this call runs.
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Both resources are resolved through the passed composer before Icon is
                    // called; the modifier is c.i applied to UiModifier.Companion with 22, the
                    // same value every ic_back kind uses.
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                // Composable kinds return Unit.INSTANCE whether they skipped or drew, so a
                // caller cannot tell from the result whether anything was emitted.
                return Unit.INSTANCE;
            }

            case 3:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                // Kind 3 shows a fixed literal instead of an R.string resource, so its text does
                // not change with the app's string resources.
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Compared with kind 4, the argument after false is 1 instead of 0 and the
                    // last two ints are 3072 and 0x1DFFA instead of 0 and 0x1FFFA; these values
                    // travel together, so copy all of them when moving settings between cases.
                    MiscUtil.TextComposableWithSpans("添加人物", null, ComposeComponentsKt.palette6, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, ($composer), 390, 3072, 0x1DFFA);
                }


                return Unit.INSTANCE;
            }

            case 4:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Shares palette6 and the leading 390 with kind 3 but shows a different fixed
                    // literal and passes 0 where kind 3 passes 1 and 3072.
                    MiscUtil.TextComposableWithSpans("如：两个角色在雨夜重逢，争论是否继续冒险", null, ComposeComponentsKt.palette6, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ($composer), 390, 0, 0x1FFFA);
                }


                return Unit.INSTANCE;
            }

            case 5:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Kinds 5 and 7 make the same call apart from the resource, ai_text_tip here
                    // and narrate_et_hint there; both pass 384 where the literal-string kinds 3
                    // and 4 pass 390.
                    MiscUtil.TextComposableWithSpans(BaseFragment3.stringResource(($composer), R.string.ai_text_tip), null, ComposeComponentsKt.palette6, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ($composer), 384, 0, 0x1FFFA);
                }


                return Unit.INSTANCE;
            }

            case 6:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Builds a row node by hand: policy, locals and remembered modifier are
                    // prepared first, then the node is started, configured and filled with the
                    // hint text and the search button before endNode closes it.
                    UiModifier modifier = UiModifier.Companion;
                    // a.m receives the companion with 16, 0, 12, 0 and 10; its result, after
                    // applyRememberedModifier, is what the row node gets, while the bare companion
                    // is reused for the search button.
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.m(modifier, 16, 0.0F, 12, 0.0F, 10);
                    // The 48 passed with the composer goes to rowPolicy; the default branch makes
                    // the same call with the same values.
                    RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.defaultArrangement, AlignmentValues.rowAlignment, $composer, 48);
                    UiComposerImpl impl = (UiComposerImpl) $composer;
                    // keyHash and locals are read before startReusableNode opens the node and are
                    // applied to it afterwards through the setters below.
                    int keyHash = impl.compoundKeyHash;
                    LocalValueMap locals = impl.getCurrentLocals();
                    UiModifier materialized = ModifierMaterializer.applyRememberedModifier($composer, paddedModifier);
                    CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.nodeConstructor;
                    // Start the row node, creating it only while inserting
                    impl.startReusableNode();
                    if (impl.inserting)
                    {
                        impl.createNode(nodeConstructor);
                    }
                    else
                    {
                        // On recomposition the existing node is reused through useNode, so the
                        // setters below update that node rather than a new one.
                        impl.useNode();
                    }
                    // The setters run in the order measure policy, locals, key block, modifier;
                    // the other hand-built nodes, kinds 18, 22, 27 and the default branch, keep
                    // the same order.
                    ComposeUtils.set($composer, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
                    ComposeUtils.set($composer, ComposeNodeFactories.setDensity, locals);
                    ViewInteropLambda block = ComposeNodeFactories.updateBlock;
                    // configureTarget runs on first insertion or when the recorded key differs
                    // from keyHash; for example, while recomposing with keyHash 42 and a recorded
                    // key of 42, the call is skipped.
                    if (impl.inserting || !CoreHelpers.areEqual(impl.getRecordedKey(), keyHash))
                    {
                        CompositeKeyUpdater.configureTarget(keyHash, impl, keyHash, block);
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setModifier, materialized);
                    // Calls from here up to endNode(true) emit the row's children, in order the
                    // hint text and then the search icon button.
                    String hint = BaseFragment3.stringResource($composer, R.string.discovery_search_hint);
                    long textColor = ThemeColors.textColor;
                    // 13 is converted by TextUnits.toSp and passed as the fourth argument of the
                    // text call; its trailing ints 3072, 3120 and 0x1D7F0 differ from every other
                    // text call in this class.
                    long fontSize = TextUnits.toSp(13);
                    float weight = 1.0F;
                    if (!(1.0F > 0.0))
                    {
                        String message = MessageFormats.describe("invalid weight ", "; must be greater than zero", 1.0F);
                        throw new IllegalArgumentException(message.toString());
                    }
                    // In Compose a LayoutWeightElement with fill true takes the width left in the
                    // row after unweighted children, so with weight 1.0 the hint text takes the
                    // space beside the search button.
                    LayoutWeightElement element = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE
                            : weight, true);
                    modifier.then(element);
                    // The hint text's modifier is the weight element alone, and the argument after
                    // 0L is 2 where the other text calls pass 0.
                    MiscUtil.TextComposableWithSpans(hint, element, textColor, fontSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, $composer, 3072, 3120, 0x1D7F0);
                    // The search button reuses the bare companion with c.i and 22 and passes 384
                    // and 0x78, the same trailing ints as the kind 16 button.
                    ComposeMiscComposables.IconButton(PainterResources.painterResource(R.mipmap.ic_fluent_search_24_filled, $composer, 0),
                            BaseFragment3.stringResource($composer, R.string.discovery_search_content_description),
                            androidx.compose.foundation.layout.c.i(modifier, 22), null, null, 0F, $composer, 384, 0x78);
                    // Closes the node opened by startReusableNode; every hand-built node in this
                    // class pairs the two calls within the same else branch.
                    impl.endNode(true);
                }


                return Unit.INSTANCE;
            }

            case 7:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    MiscUtil.TextComposableWithSpans(BaseFragment3.stringResource(($composer), R.string.narrate_et_hint), null, ComposeComponentsKt.palette6, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ($composer), 384, 0, 0x1FFFA);
                }


                return Unit.INSTANCE;
            }

            case 8:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // PreviewFirstHolder.value is read from its static field on every draw rather
                    // than captured when the instance is created.
                    ViewExtensions.showSection(PreviewFirstHolder.value, ($composer), 6);
                }


                return Unit.INSTANCE;
            }

            case 9:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Both strings are read through ResourceHelperCompanion.stringOf, which takes
                    // no composer, unlike the stringResource calls in the other kinds; the
                    // composer goes only to PinKaTip.
                    CoreHelpers.PinKaTip(
                            ResourceHelperCompanion.stringOf(R.string.pin_ka_vip),
                            ResourceHelperCompanion.stringOf(R.string.pin_ka_content_tip),
                            $composer,
                            0);
                }


                return Unit.INSTANCE;
            }

            case 10:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 11:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 12:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Close button with a null content description and c.i with 34; its first
                    // trailing int is 432, where the buttons with a description in kinds 6 and 16
                    // pass 384.
                    ComposeMiscComposables.IconButton(PainterResources.painterResource(R.drawable.ic_close_dialog, ($composer), 0), null, androidx.compose.foundation.layout.c.i(UiModifier.Companion,
                            34), null, null, 0F, $composer, 432, 0x78);
                }


                return Unit.INSTANCE;
            }

            case 13:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 14:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 15:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Uses ThemeColors.textColor and passes 0 for both trailing ints before
                    // 0x1FFFA, where kinds 5 and 7 pass palette6 and 384.
                    MiscUtil.TextComposableWithSpans(BaseFragment3.stringResource(($composer), R.string.ai_talk_line_placeholder), null, ThemeColors.textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ($composer), 0, 0, 0x1FFFA);
                }


                return Unit.INSTANCE;
            }

            case 16:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Unlike the nine ic_back kinds, this is an IconButton from ic_main_back with
                    // the ai_talk_back description and c.i with 20, and it passes no tint.
                    ComposeMiscComposables.IconButton(PainterResources.painterResource(R.drawable.ic_main_back, ($composer), 0), BaseFragment3.stringResource(($composer), R.string.ai_talk_back), androidx.compose.foundation.layout.c.i(UiModifier.Companion, 20), null, null, 0F, $composer, 384, 0x78);
                }


                return Unit.INSTANCE;
            }

            case 17:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    ViewExtensions.showSection(SpecConstants.primarySpec, ($composer), 6);
                }


                return Unit.INSTANCE;
            }

            case 18:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Builds a box node around the empty hint; the same code appears in kinds 22
                    // and 27, so a change to this layout has to be made in all three cases.
                    UiModifierCompanion modifierCompanion = UiModifier.Companion;
                    // fillElement is read from the static field c.c, so all three box kinds start
                    // their chain from that same element.
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    modifierCompanion.then(fillElement);
                    // The modifier chain starts from fillElement: a.b combines it with
                    // backgroundColor and defaultShape, then a.k adds 24, 0 and 2, and
                    // applyRememberedModifier receives the result.
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.k(24, 0.0F, 2,
                            androidx.compose.foundation.a.b(fillElement, ThemeColors.backgroundColor, ShapeValues.defaultShape));
                    // boxPolicy takes boxAlignment and false and, unlike rowPolicy, is not given
                    // the composer.
                    BoxPolicy boxPolicy = BoxLayouts.boxPolicy(AlignmentValues.boxAlignment, false);
                    UiComposerImpl impl = (UiComposerImpl) $composer;
                    int keyHash = impl.compoundKeyHash;
                    LocalValueMap locals = impl.getCurrentLocals();
                    UiModifier materialized = ModifierMaterializer.applyRememberedModifier($composer, paddedModifier);
                    CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.nodeConstructor;
                    // Start the box node, creating it only while inserting
                    impl.startReusableNode();
                    if (impl.inserting)
                    {
                        impl.createNode(nodeConstructor);
                    }
                    else
                    {
                        impl.useNode();
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setMeasurePolicy, boxPolicy);
                    ComposeUtils.set($composer, ComposeNodeFactories.setDensity, locals);
                    ViewInteropLambda block = ComposeNodeFactories.updateBlock;
                    if (impl.inserting || !CoreHelpers.areEqual(impl.getRecordedKey(), keyHash))
                    {
                        CompositeKeyUpdater.configureTarget(keyHash, impl, keyHash, block);
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setModifier, materialized);
                    // EmptyHint is the box's only child, emitted after all four setters and before
                    // endNode(true).
                    ComposeMiscComposables.EmptyHint(BaseFragment3.stringResource($composer, R.string.there_is_nothing), null, null, null, null, $composer, 0, 30);
                    impl.endNode(true);
                }


                return Unit.INSTANCE;
            }

            case 19:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 20:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // The only text kind with a toSp value but no fifth argument:
                    // help_feedback_description in textColor at toSp(13), with trailing ints 3072,
                    // 0 and 0x1FFF2.
                    MiscUtil.TextComposableWithSpans(BaseFragment3.stringResource(($composer), R.string.help_feedback_description), null, ThemeColors.textColor, TextUnits.toSp(13), null,
                            0L, null, null, 0L, 0, false, 0,
                            0, null, ($composer), 3072, 0,
                            0x1FFF2);
                }


                return Unit.INSTANCE;
            }

            case 21:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // PreviewThirdHolder.value is likewise read from its static field on every
                    // draw of kind 21.
                    ViewExtensions.showSection(PreviewThirdHolder.value, ($composer), 6);
                }


                return Unit.INSTANCE;
            }

            case 22:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    UiModifierCompanion modifierCompanion = UiModifier.Companion;
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    modifierCompanion.then(fillElement);
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.k(24, 0.0F, 2,
                            androidx.compose.foundation.a.b(fillElement, ThemeColors.backgroundColor, ShapeValues.defaultShape));
                    BoxPolicy boxPolicy = BoxLayouts.boxPolicy(AlignmentValues.boxAlignment, false);
                    UiComposerImpl impl = (UiComposerImpl) $composer;
                    int keyHash = impl.compoundKeyHash;
                    LocalValueMap locals = impl.getCurrentLocals();
                    UiModifier materialized = ModifierMaterializer.applyRememberedModifier($composer, paddedModifier);
                    CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.nodeConstructor;
                    // Start the box node, creating it only while inserting
                    impl.startReusableNode();
                    if (impl.inserting)
                    {
                        impl.createNode(nodeConstructor);
                    }
                    else
                    {
                        impl.useNode();
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setMeasurePolicy, boxPolicy);
                    ComposeUtils.set($composer, ComposeNodeFactories.setDensity, locals);
                    ViewInteropLambda block = ComposeNodeFactories.updateBlock;
                    if (impl.inserting || !CoreHelpers.areEqual(impl.getRecordedKey(), keyHash))
                    {
                        CompositeKeyUpdater.configureTarget(keyHash, impl, keyHash, block);
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setModifier, materialized);
                    ComposeMiscComposables.EmptyHint(BaseFragment3.stringResource($composer, R.string.user_draft_empty), null, null, null, null, $composer, 0, 30);
                    impl.endNode(true);
                }


                return Unit.INSTANCE;
            }

            case 23:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 24:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    // Shows edit_user_information in primaryColor with toSp(17) and
                    // Color2.textPrimary. 0x30C00 is also the first trailing int of the default
                    // branch's title, which sets Color2.textPrimary as well.
                    MiscUtil.TextComposableWithSpans(BaseFragment3.stringResource(($composer), R.string.edit_user_information), null, ThemeColors.primaryColor, TextUnits.toSp(17), Color2.textPrimary, 0L, null, null, 0L, 0, false,
                            0, 0, null, ($composer), 0x30C00, 0, 0x1FFD2);
                }


                return Unit.INSTANCE;
            }

            case 25:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            case 26:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    ViewExtensions.showSection(ConstantsPair.PRIMARY, ($composer), 6);
                }


                return Unit.INSTANCE;
            }

            case 27:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    UiModifierCompanion modifierCompanion = UiModifier.Companion;
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    modifierCompanion.then(fillElement);
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.k(24, 0.0F, 2,
                            androidx.compose.foundation.a.b(fillElement, ThemeColors.backgroundColor, ShapeValues.defaultShape));
                    BoxPolicy boxPolicy = BoxLayouts.boxPolicy(AlignmentValues.boxAlignment, false);
                    UiComposerImpl impl = (UiComposerImpl) $composer;
                    int keyHash = impl.compoundKeyHash;
                    LocalValueMap locals = impl.getCurrentLocals();
                    UiModifier materialized = ModifierMaterializer.applyRememberedModifier($composer, paddedModifier);
                    CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.nodeConstructor;
                    // Start the box node, creating it only while inserting
                    impl.startReusableNode();
                    if (impl.inserting)
                    {
                        impl.createNode(nodeConstructor);
                    }
                    else
                    {
                        impl.useNode();
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setMeasurePolicy, boxPolicy);
                    ComposeUtils.set($composer, ComposeNodeFactories.setDensity, locals);
                    ViewInteropLambda block = ComposeNodeFactories.updateBlock;
                    if (impl.inserting || !CoreHelpers.areEqual(impl.getRecordedKey(), keyHash))
                    {
                        CompositeKeyUpdater.configureTarget(keyHash, impl, keyHash, block);
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setModifier, materialized);
                    ComposeMiscComposables.EmptyHint(BaseFragment3.stringResource($composer, R.string.there_is_nothing), null, null, null, null, $composer, 0, 30);
                    impl.endNode(true);
                }


                return Unit.INSTANCE;
            }

            case 28:
            {
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    IconPainter painter = PainterResources.painterResource(R.drawable.ic_back, $composer, 0);
                    String description = BaseFragment3.stringResource($composer, R.string.pidan_task_back);
                    long tint = ThemeColors.primaryColor;
                    IconComposables.Icon(painter, description, androidx.compose.foundation.layout.c.i(UiModifier.Companion, 22), tint, $composer, 384, 0);
                }


                return Unit.INSTANCE;
            }

            default:
            {
                // The default branch draws a row with three children and is the only composable
                // kind that emits a Spacer.
                UiComposer $composer = (UiComposer) arg1;
                UiComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) $composer).getSkipping())
                {
                    composerImpl.skipToGroupEnd();
                }
                else
                {
                    UiModifierCompanion modifierCompanion = UiModifier.Companion;
                    // a.j gets the companion with 11 and 7; after applyRememberedModifier that
                    // result becomes the row's modifier, while the companion itself is kept for
                    // the Spacer below.
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.j(modifierCompanion, 11, 7);
                    RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.defaultArrangement, AlignmentValues.rowAlignment, $composer, 48);
                    UiComposerImpl impl = (UiComposerImpl) $composer;
                    int keyHash = impl.compoundKeyHash;
                    LocalValueMap locals = impl.getCurrentLocals();
                    UiModifier materialized = ModifierMaterializer.applyRememberedModifier($composer, paddedModifier);
                    CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.nodeConstructor;
                    // Start the row node, creating it only while inserting
                    impl.startReusableNode();
                    if (impl.inserting)
                    {
                        impl.createNode(nodeConstructor);
                    }
                    else
                    {
                        impl.useNode();
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
                    ComposeUtils.set($composer, ComposeNodeFactories.setDensity, locals);
                    ViewInteropLambda block = ComposeNodeFactories.updateBlock;
                    if (impl.inserting || !CoreHelpers.areEqual(impl.getRecordedKey(), keyHash))
                    {
                        CompositeKeyUpdater.configureTarget(keyHash, impl, keyHash, block);
                    }
                    ComposeUtils.set($composer, ComposeNodeFactories.setModifier, materialized);
                    // Children in order: the more_create title in secondaryColor at toSp(11), a
                    // Spacer from c.l with 4, then a literal plus sign in accentColor at toSp(14).
                    // Reordering these calls reorders them in the row.
                    String title = BaseFragment3.stringResource($composer, R.string.more_create);
                    long titleColor = ThemeColors.secondaryColor;
                    long fontSize = TextUnits.toSp(11);
                    MiscUtil.TextComposableWithSpans(title, null, titleColor, fontSize, Color2.textPrimary, 0L, null, null,
                            0L, 0, false, 1, 0, null, ($composer), 0x30C00, 3072, 0x1DFD2);
                    ComposeUtils.Spacer(($composer), androidx.compose.foundation.layout.c.l(modifierCompanion, 4));
                    // The plus sign's first trailing int is 0x30C06, against 0x30C00 for the
                    // title, and it uses Color2.textSecondary instead of Color2.textPrimary.
                    MiscUtil.TextComposableWithSpans("+", null, ThemeColors.accentColor, TextUnits.toSp(14), Color2.textSecondary, 0L, null, null, 0L, 0, false, 0, 0, null, ($composer), 0x30C06, 0, 0x1FFD2);
                    // Closes the row, so the title, the Spacer and the plus sign all stay inside
                    // it.
                    impl.endNode(true);
                }


                return Unit.INSTANCE;
            }

        }
    }

}
