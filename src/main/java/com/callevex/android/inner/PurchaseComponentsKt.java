/*
 * Composable functions that build a VIP purchase screen. PurchaseScreen assembles ten benefit rows
 * and hands them, together with the plan strings and the back and buy callbacks, to a ScreenLambda
 * drawn inside ViewUtils.Background. The other functions are pieces such a screen can place:
 * BackHeader, PlanHeader, the EquityStats column header, a BenefitCard per row, and InfoText and
 * InfoBullet for single cells. Each function follows the same protocol on ComposerImpl. It opens a
 * restart group, ORs per-argument change flags into the incoming bitmask, and skips the body when
 * nothing changed and the composer allows it. Otherwise it emits layout nodes, and it finally
 * registers a restarter that re-invokes it with the same arguments.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.brinotia.pieces.R;

public abstract class PurchaseComponentsKt {
    /**
     * Draws one label using TextSizes.toSp(13), ThemeColors.content, titleWeight and
     * TextAlignment(3). The caller's modifier decides its share of the row.
     */
    public static final void InfoText(String text, Modifier modifier, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1555422787);
        // Each parameter owns bits in the flag word: text reports 4 when changed or 2 when
        // unchanged, and modifier reports 32 or 16. These are ORed onto the caller's flags in i.
        int i2 = i | (impl.changed(text) ? 4 : 2) | (impl.changed(modifier) ? 32 : 16);
        // Mask 19 keeps bit 1 plus the two unchanged bits. With i = 0 and nothing changed, i2 = 2
        // | 16 = 18 and 18 & 19 = 18, so a skipping composer skips the body. If text changed, i2 =
        // 4 | 16 = 20 and 20 & 19 = 16, so the text is redrawn.
        if ((i2 & 19) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The flag arguments forward this call's text bits (i2 & 14) and modifier bits (i2 &
            // 112), so the text function can also skip when they are unchanged.
            TextComposables.text(text, modifier, ThemeColors.content, TextSizes.toSp(13), TextWeight.titleWeight, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null, impl, (i2 & 14) | 199680 | (i2 & 112), 3120, 120272);
        }
        // endRestartGroup returns null when no scope needs restarting. Otherwise the
        // DispatchAction stored in updateScope keeps text, modifier and the original flags, so
        // this group can be recomposed on its own.
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new DispatchAction(text, modifier, i, 1);
        }
    }

    /**
     * Renders one value cell of a benefit row. A CheckCell becomes a small box whose look depends
     * on checked, a TextCell becomes 12sp secondary-colored text from its string resource, and any
     * other Preconditions subtype ends composition with UnmatchedBranchException.
     */
    public static final void InfoBullet(Preconditions cell, Modifier modifier, Composer composer, int i) {
        RectShape rectangle = ArgChecks.rectangle;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1581938111);
        // Same flag scheme as InfoText: 4 or 2 for cell and 32 or 16 for modifier, skipped only
        // when both report unchanged.
        int i2 = i | (impl.changed(cell) ? 4 : 2) | (impl.changed(modifier) ? 32 : 16);
        if ((i2 & 19) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else if (cell instanceof CheckCell) {
            // Each branch runs in its own replace group with a distinct key. A cell that switches
            // between check and text kinds therefore replaces the emitted content instead of being
            // matched against the other branch.
            impl.startReplaceGroup(-1157710897);
            BoxPolicy boxPolicy = Boxes.boxPolicy(AlignmentValues.boxAlignment, false);
            int i3 = impl.compoundKeyHash;
            ProviderScope composed = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier = UiUtils.rememberModifier(impl, modifier);
            NodeFactory factory = ComposeNodeFactories.create;
            // Node emission starts with startNode. On first insertion createNode builds the node
            // from the factory, and on recomposition useNode reuses the existing one. The sets
            // that follow apply measure policy, composition locals, key hash and modifier to that
            // node.
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setPolicy, boxPolicy);
            LayoutNodes.set(impl, ComposeNodeFactories.setLocals, composed);
            BindingSlot bindingSlot3 = ComposeNodeFactories.setKeyHash;
            // The compound key hash is written only on insertion or when it differs from the
            // remembered value, which avoids a redundant write on every recomposition.
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i3)) {
                TextBinder.configureTarget(i3, impl, i3, bindingSlot3);
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setModifier, modifierRememberModifier);
            // Checked draws a circle-clipped box filled with ThemeColors.highlight. Unchecked
            // draws a box clipped to rounded(1) in ThemeColors.secondary at 0.48 alpha.
            if (((CheckCell) cell).checked) {
                impl.startReplaceGroup(-393659934);
                Boxes.box(androidx.compose.foundation.a.b(MatrixUtils.clip(androidx.compose.foundation.layout.c.i(Modifier.Companion, 10), Shapes.circle), ThemeColors.highlight, rectangle), impl, 0);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-393394543);
                Boxes.box(androidx.compose.foundation.a.b(MatrixUtils.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.l(Modifier.Companion, 14), 2), Shapes.rounded(1)), Shape2.withAlpha(ThemeColors.secondary, 0.48F), rectangle), impl, 0);
                impl.end(false);
            }
            // end(true) closes the box node opened above, then end(false) closes the CheckCell
            // replace group.
            impl.end(true);
            impl.end(false);
        } else {
            // Only CheckCell and TextCell are handled. An empty group is opened and closed before
            // the throw, so group starts and ends stay paired.
            if (!(cell instanceof TextCell)) {
                impl.startReplaceGroup(-175893804);
                impl.end(false);
                throw new UnmatchedBranchException(0);
            }
            impl.startReplaceGroup(-1156905703);
            String string = BaseFragment3.getString(impl, ((TextCell) cell).textRes);
            // Only the modifier bits are forwarded. The string is looked up here rather than
            // passed in, so this call's cell flags do not describe it.
            TextComposables.text(string, modifier, ThemeColors.secondary, TextSizes.toSp(12), TextWeight.cellWeight, 0L, null, new TextAlignment(3), 0L, 2, false, 2, 0, null, impl, (i2 & 112) | 199680, 3120, 120272);
            impl.end(false);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // IndexedRestarter captures cell, modifier and the incoming flags to restart this
            // group.
            endRestartGroup.updateScope = new IndexedRestarter(cell, modifier, i, 28);
        }
    }

    /**
     * Top-level purchase screen. It rejects null callbacks, builds the benefit table and passes
     * everything to ScreenLambda.
     */
    public static final void PurchaseScreen(String planTitle, String planSubtitle, String price, boolean highlighted, BooleanProvider onBack, BooleanProvider onBuy, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onBuy, "onBuy");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-72058370);
        // Six parameters give six flag pairs, with callbacks checked by changedInstance and the
        // strings and boolean by changed. When all report unchanged the sum is 2 + 16 + 128 + 1024
        // + 8192 + 65536 = 74898. Mask 74899 is that sum plus bit 1, so the comparison holds only
        // in that case.
        if (((i | (impl.changed(planTitle) ? 4 : 2) | (impl.changed(planSubtitle) ? 32 : 16) | (impl.changed(price) ? 256 : 128) | (impl.changed(highlighted) ? 2048 : 1024) | (impl.changedInstance(onBack) ? 16384 : 8192) | (impl.changedInstance(onBuy) ? 131072 : 65536)) & 74899) == 74898 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // There are ten rows, each made of a title resource, the regular-user cell and the VIP
            // cell. Seven rows are a CheckCell(false)/CheckCell(true) pair and three use text
            // cells. The array is rebuilt each time the body runs, not remembered.
            BenefitCardData[] benefitCards = new BenefitCardData[10];
            benefitCards[0] = new BenefitCardData(R.string.pegg_gift_bag_for_vip, new CheckCell(false), new CheckCell(true));
            benefitCards[1] = new BenefitCardData(R.string.daily_task_picking_pegg, new TextCell(R.string.daily_task), new TextCell(R.string.daily_and_vip_tasks));
            benefitCards[2] = new BenefitCardData(R.string.enjoy_discounts_on_pegg, new TextCell(R.string.origin_price), new TextCell(R.string.vip_pegg_discount));
            benefitCards[3] = new BenefitCardData(R.string.remove_watermark_from_works, new CheckCell(false), new CheckCell(true));
            benefitCards[4] = new BenefitCardData(R.string.high_definition_export_of_works, new CheckCell(false), new CheckCell(true));
            benefitCards[5] = new BenefitCardData(R.string.commercial_account_works, new CheckCell(false), new CheckCell(true));
            benefitCards[6] = new BenefitCardData(R.string.title_square, new TextCell(R.string.partial_free), new TextCell(R.string.full_free));
            benefitCards[7] = new BenefitCardData(R.string.exclusive_customer_service, new CheckCell(false), new CheckCell(true));
            benefitCards[8] = new BenefitCardData(R.string.ai_short_drama_generation_without_queuing, new CheckCell(false), new CheckCell(true));
            benefitCards[9] = new BenefitCardData(R.string.ai_capability_api_access, new CheckCell(false), new CheckCell(true));
            // ScreenLambda receives the callbacks, the three strings, the row list and
            // highlighted. Wrapping it with composableLambda under a fixed key lets Background
            // compose it as its child.
            ViewUtils.Background(ViewUtils.composableLambda(-1495995276, new ScreenLambda(onBack, onBuy, planTitle, planSubtitle, price, ListUtils.listOf(benefitCards), highlighted), impl), impl, 6);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // PairInvoker keeps all six arguments and the flags for restarting.
            endRestartGroup.updateScope = new PairInvoker(planTitle, planSubtitle, price, highlighted, onBack, onBuy, i);
        }
    }

    /**
     * Header row with a back button bound to onBack, the right_desc title in the middle and a
     * trailing spacer.
     */
    public static final void BackHeader(BooleanProvider onBack, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1348385923);
        // There is one parameter: 4 if onBack is a different instance, else 2. Mask 3 equals 2
        // only when it is unchanged and bit 1 is clear.
        int i2 = (impl.changedInstance(onBack) ? 4 : 2) | i;
        if ((i2 & 3) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = Modifier.Companion;
            Modifier modifierC = androidx.compose.foundation.layout.c.c(InsetModifiers.withInsets(androidx.compose.foundation.layout.c.b(companion, 1.0F)), 52);
            CacheHolder measurePolicyRowPolicy = MeasurePolicies.rowPolicy(SpacingArrangements.defaultArrangement, AlignmentValues.rowAlignment, impl, 48);
            int i4 = impl.compoundKeyHash;
            ProviderScope composed = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier = UiUtils.rememberModifier(impl, modifierC);
            NodeFactory factory = ComposeNodeFactories.create;
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setPolicy, measurePolicyRowPolicy);
            LayoutNodes.set(impl, ComposeNodeFactories.setLocals, composed);
            BindingSlot bindingSlot3 = ComposeNodeFactories.setKeyHash;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i4)) {
                TextBinder.configureTarget(i4, impl, i4, bindingSlot3);
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setModifier, modifierRememberModifier);
            // The same size value goes both to the back button's modifier and to the trailing
            // spacer.
            float size = 44;
            // (i2 & 14) forwards onBack's change bits to SelectableBox, and the icon comes from
            // ComposableSingletons.backIcon.
            UiUtils.SelectableBox(onBack, androidx.compose.foundation.layout.c.i(companion, size), false, null, ComposableSingletons.backIcon, impl, (i2 & 14) | 196656);
            String string = BaseFragment3.getString(impl, R.string.right_desc);
            long content = ThemeColors.content;
            long sp = TextSizes.toSp(18);
            TextWeight titleWeight = TextWeight.titleWeight;
            if (!(1.0F > 0.0)) {
                String message = StringTemplates.concat("invalid weight ", "; must be greater than zero", 1.0F);
                throw new IllegalArgumentException(message.toString());
            }
            // A LayoutWeightElement with weight 1 and fill set to true makes the title take
            // whatever width the button and spacer leave in the row.
            TextComposables.text(string, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), content, sp, titleWeight, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null, impl, 199680, 3120, 120272);
            LayoutNodes.spacer(impl, androidx.compose.foundation.layout.c.l(companion, size));
            // Closes the row node; the restart group is closed below.
            impl.end(true);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // ActionInvoker keeps onBack and the flags for restarting.
            endRestartGroup.updateScope = new ActionInvoker(onBack, i, 6);
        }
    }

    /**
     * Column-header row drawn as three InfoText labels with weights 1.35, 1 and 1. These match the
     * weights BenefitCard gives its title and two value cells, so the columns line up.
     */
    public static final void EquityStats(Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(547004775);
        // With no parameters, the incoming flags alone decide: i == 0 together with a skipping
        // composer skips the body.
        if (i == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = Modifier.Companion;
            Modifier modifierB = androidx.compose.foundation.layout.c.b(companion, 1.0F);
            float radius = 16;
            // The clip and the border use the same rounded(radius) shape, so the surface fill and
            // the 1-wide outline at 0.82 alpha share corners.
            Modifier modifierI = androidx.compose.foundation.layout.a.j(UiUtils.border(androidx.compose.foundation.a.b(MatrixUtils.clip(modifierB, Shapes.rounded(radius)), ThemeColors.surface, ArgChecks.rectangle), 1, Shape2.withAlpha(ThemeColors.outline, 0.82F), Shapes.rounded(radius)), 12, 13);
            CacheHolder measurePolicyRowPolicy = MeasurePolicies.rowPolicy(SpacingArrangements.defaultArrangement, AlignmentValues.rowAlignment, impl, 48);
            int i4 = impl.compoundKeyHash;
            ProviderScope composed = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier = UiUtils.rememberModifier(impl, modifierI);
            NodeFactory factory = ComposeNodeFactories.create;
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setPolicy, measurePolicyRowPolicy);
            LayoutNodes.set(impl, ComposeNodeFactories.setLocals, composed);
            BindingSlot bindingSlot3 = ComposeNodeFactories.setKeyHash;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i4)) {
                TextBinder.configureTarget(i4, impl, i4, bindingSlot3);
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setModifier, modifierRememberModifier);
            String equity = BaseFragment3.getString(impl, R.string.equity);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Each label is passed flags 0, so InfoText derives all of its change bits itself.
            InfoText(equity, rowScopeInstance.weight(companion, 1.35F, true), impl, 0);
            InfoText(BaseFragment3.getString(impl, R.string.registered_users), rowScopeInstance.weight(companion, 1.0F, true), impl, 0);
            InfoText(BaseFragment3.getString(impl, R.string.vip_pinyin), rowScopeInstance.weight(companion, 1.0F, true), impl, 0);
            impl.end(true);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // GroupRestarter keeps the incoming flags for restarting.
            endRestartGroup.updateScope = new GroupRestarter(i, 19);
        }
    }

    /**
     * One benefit row made of the title text followed by the regular and VIP cells through
     * InfoBullet.
     */
    public static final void BenefitCard(BenefitCardData benefit, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1190055906);
        // benefit is compared with changed, so an equal BenefitCardData skips the row when the
        // composer is skipping.
        if (((i | (impl.changed(benefit) ? 4 : 2)) & 3) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = Modifier.Companion;
            Modifier modifierB = androidx.compose.foundation.layout.c.b(companion, 1.0F);
            float radius = 12;
            // Radius 12 is reused for the rounded clip, the border shape and the last two
            // arguments of the outer call.
            Modifier modifierI = androidx.compose.foundation.layout.a.j(UiUtils.border(androidx.compose.foundation.a.b(MatrixUtils.clip(modifierB, Shapes.rounded(radius)), Shape2.withAlpha(ThemeColors.surface, 0.92F), ArgChecks.rectangle), 1, Shape2.withAlpha(ThemeColors.outline, 0.68F), Shapes.rounded(radius)), radius, radius);
            CacheHolder measurePolicyRowPolicy = MeasurePolicies.rowPolicy(SpacingArrangements.defaultArrangement, AlignmentValues.rowAlignment, impl, 48);
            int i5 = impl.compoundKeyHash;
            ProviderScope composed = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier = UiUtils.rememberModifier(impl, modifierI);
            NodeFactory factory = ComposeNodeFactories.create;
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setPolicy, measurePolicyRowPolicy);
            LayoutNodes.set(impl, ComposeNodeFactories.setLocals, composed);
            BindingSlot bindingSlot3 = ComposeNodeFactories.setKeyHash;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i5)) {
                TextBinder.configureTarget(i5, impl, i5, bindingSlot3);
            }
            LayoutNodes.set(impl, ComposeNodeFactories.setModifier, modifierRememberModifier);
            String string = BaseFragment3.getString(impl, benefit.titleRes);
            long labelText = ThemeColors.labelText;
            long sp = TextSizes.toSp(12);
            long lineHeight = TextSizes.toSp(16);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The title uses labelText at 12sp and 16sp sizes and is weighted 1.35, like the first
            // EquityStats label.
            TextComposables.text(string, rowScopeInstance.weight(companion, 1.35F, true), labelText, sp, null, 0L, null, null, lineHeight, 2, false, 2, 0, null, impl, 3072, 3126, 119792);
            // regularValue and vipValue fill the second and third columns at weight 1 each.
            InfoBullet(benefit.regularValue, rowScopeInstance.weight(companion, 1.0F, true), impl, 0);
            InfoBullet(benefit.vipValue, rowScopeInstance.weight(companion, 1.0F, true), impl, 0);
            impl.end(true);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // BenefitCardRestarter keeps benefit and the flags.
            endRestartGroup.updateScope = new BenefitCardRestarter(benefit, i);
        }
    }

    /**
     * Plan banner row on a rounded, content-colored background. It holds an avatar built from two
     * remembered view callbacks, a column with title and price, and, when showBuyButton is true, a
     * buy button wired to onBuy.
     */
    public static final void PlanHeader(String title, String subtitle, String price, boolean showBuyButton, BooleanProvider onBuy, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1886524606);
        // Five flag pairs: 4/2, 32/16, 256/128, 2048/1024 and 16384/8192.
        int i2 = i | (impl.changed(title) ? 4 : 2) | (impl.changed(subtitle) ? 32 : 16) | (impl.changed(price) ? 256 : 128) | (impl.changed(showBuyButton) ? 2048 : 1024) | (impl.changedInstance(onBuy) ? 16384 : 8192);
        // All-unchanged bits sum to 2 + 16 + 128 + 1024 + 8192 = 9362. Mask 9363 adds bit 1, so
        // the body is skipped only when every argument reports unchanged.
        if ((i2 & 9363) == 9362 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = Modifier.Companion;
            Modifier modifierZ = MatrixUtils.clip(androidx.compose.foundation.layout.c.b(companion, 1.0F), Shapes.rounded(18));
            long content = ThemeColors.content;
            Modifier modifierI = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(modifierZ, content, ArgChecks.rectangle), 16);
            RowAlignment rowAlignment = AlignmentValues.rowAlignment;
            CacheHolder measurePolicyRowPolicy = MeasurePolicies.rowPolicy(SpacingArrangements.defaultArrangement, rowAlignment, impl, 48);
            int i3 = impl.compoundKeyHash;
            ProviderScope composed = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier = UiUtils.rememberModifier(impl, modifierI);
            NodeFactory factory = ComposeNodeFactories.create;
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            // The four binding slots are held in locals because the inner column node below
            // applies the same setters.
            BindingSlot bindingSlot = ComposeNodeFactories.setPolicy;
            LayoutNodes.set(impl, bindingSlot, measurePolicyRowPolicy);
            BindingSlot bindingSlot2 = ComposeNodeFactories.setLocals;
            LayoutNodes.set(impl, bindingSlot2, composed);
            BindingSlot bindingSlot3 = ComposeNodeFactories.setKeyHash;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i3)) {
                TextBinder.configureTarget(i3, impl, i3, bindingSlot3);
            }
            BindingSlot bindingSlot4 = ComposeNodeFactories.setModifier;
            LayoutNodes.set(impl, bindingSlot4, modifierRememberModifier);
            Modifier modifierI2 = androidx.compose.foundation.layout.c.i(companion, 58);
            ZoneBox2 circle = Shapes.circle;
            Modifier modifierClipped = MatrixUtils.clip(modifierI2, circle);
            long surface = ThemeColors.surface;
            // The avatar is clipped to a circle and outlined with a 1-wide border in surface at
            // 0.72 alpha on that same circle.
            Modifier avatarModifier = UiUtils.border(modifierClipped, 1, Shape2.withAlpha(surface, 0.72F), circle);
            // both view callbacks are remembered and rebuilt only when the subtitle changes
            impl.startReplaceGroup(5004770);
            // subtitleFlags isolates subtitle's bits, where 32 means changed and 16 unchanged. The
            // empty sentinel marks a slot not yet filled, which is the case on first composition.
            int subtitleFlags = i2 & 112;
            boolean subtitleChanged = subtitleFlags == 32;
            Object objNextSlot = impl.rememberedValue();
            DefaultSegment empty = EmptySentinel.empty;
            if (subtitleChanged || objNextSlot == empty) {
                objNextSlot = new ImageViewBinder(subtitle, 13);
                impl.updateRememberedValue(objNextSlot);
            }
            Callback1 viewFactory = (Callback1) objNextSlot;
            impl.end(false);
            // The second group reuses key 5004770 but sits at a later slot position, so it keeps
            // its own remembered callback, built with 14 instead of 13.
            impl.startReplaceGroup(5004770);
            boolean subtitleChanged2 = subtitleFlags == 32;
            Object objNextSlot2 = impl.rememberedValue();
            if (subtitleChanged2 || objNextSlot2 == empty) {
                objNextSlot2 = new ImageViewBinder(subtitle, 14);
                impl.updateRememberedValue(objNextSlot2);
            }
            Callback1 viewUpdate = (Callback1) objNextSlot2;
            impl.end(false);
            androidx.compose.ui.viewinterop.a.a(viewFactory, avatarModifier, viewUpdate, impl, 0, 0);
            LayoutNodes.spacer(impl, androidx.compose.foundation.layout.c.l(companion, 13));
            if (!(1.0F > 0.0)) {
                String message = StringTemplates.concat("invalid weight ", "; must be greater than zero", 1.0F);
                throw new IllegalArgumentException(message.toString());
            }
            LayoutWeightElement element = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true);
            // The column spaces its items by 6 and carries a weight of 1 with fill, so it takes
            // the width left between the avatar and the optional button.
            ColumnPolicy columnPolicy = ComposeCaches.rememberCache(SpacingArrangements.spacedBy(6), AlignmentValues.columnAlignment, impl, 6);
            int i6 = impl.compoundKeyHash;
            ProviderScope composed2 = impl.getCurrentCompositionLocalMap();
            Modifier modifierRememberModifier2 = UiUtils.rememberModifier(impl, element);
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            LayoutNodes.set(impl, bindingSlot, columnPolicy);
            LayoutNodes.set(impl, bindingSlot2, composed2);
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), i6)) {
                TextBinder.configureTarget(i6, impl, i6, bindingSlot3);
            }
            LayoutNodes.set(impl, bindingSlot4, modifierRememberModifier2);
            impl.startReplaceGroup(-75414447);
            // A blank title falls back to the app_name_pieces string, and that resource is read
            // only in the blank case.
            String string = StringUtils2.isBlank(title) ? BaseFragment3.getString(impl, R.string.app_name_pieces) : title;
            impl.end(false);
            long accent = ThemeColors.accent;
            long sp = TextSizes.toSp(16);
            TextWeight titleWeight = TextWeight.titleWeight;
            TextComposables.text(string, null, accent, sp, titleWeight, 0L, null, null, 0L, 2, false, 1, 0, null, impl, 199680, 3120, 120786);
            // The price is drawn in surface at 0.86 alpha. (i2 >> 6 & 14) shifts price's 256/128
            // bits down to 4/2, the first argument's flag position for the text call.
            TextComposables.text(price, null, Shape2.withAlpha(surface, 0.86F), TextSizes.toSp(12), null, 0L, null, null, TextSizes.toSp(16), 2, false, 2, 0, null, impl, (i2 >> 6 & 14) | 3072, 3126, 119794);
            impl.end(true);
            // The button sits in its own replace group, so toggling showBuyButton adds or removes
            // it without shifting the slots of the groups around it.
            impl.startReplaceGroup(194078454);
            if (showBuyButton) {
                LayoutNodes.spacer(impl, androidx.compose.foundation.layout.c.l(companion, 10));
                Modifier modifierC = androidx.compose.foundation.layout.c.c(companion, 36);
                ButtonColorSet buttonColors = ButtonColorFactory.colors(accent, content, 0L, 0L, impl, 12);
                float horizontal = 12;
                float vertical = 0;
                // (i2 >> 12 & 14) shifts onBuy's 16384/8192 bits down to 4/2 for the button's
                // first argument. CornerPadding receives 12, 0, 12, 0.
                Preconditions.Button(onBuy, modifierC, false, null, buttonColors, null, null, new CornerPadding(horizontal, vertical, horizontal, vertical), ComposableSingletons.buyLabel, impl, (i2 >> 12 & 14) | 818937904, 364);
            }
            impl.end(false);
            // Closes the outer row node opened at the start of the body.
            impl.end(true);
        }
        ScopeUpdateRecord endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // PlanHeaderRestarter keeps all five arguments and the flags.
            endRestartGroup.updateScope = new PlanHeaderRestarter(title, subtitle, price, showBuyButton, onBuy, i);
        }
    }
}
