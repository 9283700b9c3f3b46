/*
 * Draws a work card by calling ComposerImpl directly. An outer column holds a box, which contains
 * a clipped card passed to the viewinterop call and an optional edit-user list; after the box
 * comes a padded column with the title and uploader name. Each of the three layout nodes repeats
 * one sequence: read the compound key hash and current locals, materialize the modifier, start a
 * reusable node, create or reuse it, then update measure policy, locals, key hash and modifier.
 * Every start is closed by a matching end in reverse order, and changing one without the other
 * puts the slot table out of step.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.EditUserInfoResp;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;

import java.util.List;

public final class WorkInfoComposable implements Function2 {
   public final float scale;
   public final WorkBaseInfoResp workInfo;

   public WorkInfoComposable(float scale, WorkBaseInfoResp workInfo, Function0 onClick) {
      this.scale = scale;
      this.workInfo = workInfo;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ComposerImpl skipping;
      // Compose encodes "no input changed" as 2 in the low two bits of the changed mask. When that
      // holds and the composer is skipping, the group is skipped and the last output kept; any
      // other value runs the body.
      if ((((Number)o1).intValue() & 3) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
         skipping.skipToGroupEnd();
      } else {
         ModifierCompanion modifier = Modifier.Companion;
         VerticalArrangement top = Arrangements.top;
         HorizontalAlignment start = AlignmentValues.start;
         // Uses top arrangement with start alignment; the text column further down builds the same
         // policy again.
         MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
         ComposerImpl impl = (ComposerImpl)composer;
         int keyHash = impl.compoundKeyHash;
         CompositionLocalMap locals = impl.currentLocalMap();
         Modifier materialized = SharedUtils.materializeModifier(composer, modifier);
         NodeFactory constructor = ComposeNodeFactories.constructor;
         impl.startReusableNode();
         // inserting is true on first composition, so a node is created from the shared
         // constructor factory; on later passes the existing node is reused.
         if (impl.inserting) {
            impl.createNode(constructor);
         } else {
            impl.useNode();
         }

         BoundsInfo setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
         ComposableLambdaHolder.updateNode(composer, setMeasurePolicy, columnPolicy);
         BoundsInfo setResolvedLocals = ComposeNodeFactories.setResolvedLocals;
         ComposableLambdaHolder.updateNode(composer, setResolvedLocals, locals);
         BoundsInfo setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
         // The key hash is pushed only when inserting or when it differs from the remembered one,
         // so unchanged recompositions skip this update.
         if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
            TextBinder.applyKeyHash(keyHash, impl, keyHash, setKeyHash);
         }

         BoundsInfo setModifier = ComposeNodeFactories.setModifier;
         ComposableLambdaHolder.updateNode(composer, setModifier, materialized);
         // Box children align to top start, and false leaves propagateMinConstraints off.
         BoxPolicy boxPolicy = BoxPolicies.maybeCachedBoxMeasurePolicy(AlignmentValues.topStart, false);
         int boxKeyHash = impl.compoundKeyHash;
         CompositionLocalMap boxLocals = impl.currentLocalMap();
         Modifier boxModifier = SharedUtils.materializeModifier(composer, modifier);
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(constructor);
         } else {
            impl.useNode();
         }

         ComposableLambdaHolder.updateNode(composer, setMeasurePolicy, boxPolicy);
         ComposableLambdaHolder.updateNode(composer, setResolvedLocals, boxLocals);
         if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), boxKeyHash)) {
            TextBinder.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash);
         }

         ComposableLambdaHolder.updateNode(composer, setModifier, boxModifier);
         // scale is clamped to 0.7..1.5, so 2.0 becomes 1.5 and 0.5 becomes 0.7.
         Modifier sized = androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.c.b(modifier, 1.0F),
                 RangeUtil.coerceIn(this.scale, 0.7F, 1.5F));
         float corner = 10;
         // The shape gets radius 10 on its first two corners and 0 on the others, and
         // ThemeColors.cardBackground is passed with the rectangle shape.
         Modifier card = androidx.compose.foundation.a.b(SizeModifiers.clip(sized, Shapes.roundedCorner(corner, corner, 0.0F, 0.0F, 12)), ThemeColors.cardBackground, ShapeDefaults.rectangle);
         impl.startReplaceGroup(1849434622);
         Object factory = impl.rememberedValue();
         Composer.Companion.getClass();
         EmptySentinel empty = ComposerConstants.EMPTY;
         // The factory function is created once, on the first composition when the slot holds
         // EMPTY, and reused after that.
         if (factory == empty) {
            factory = new ListHolder(29);
            impl.updateRememberedValue(factory);
         }

         Function1 factoryFunction = (Function1)factory;
         impl.end(false);
         impl.startReplaceGroup(5004770);
         WorkBaseInfoResp info = this.workInfo;
         boolean changed = impl.changed(info);
         Object update = impl.rememberedValue();
         // The update function is rebuilt whenever impl.changed reports a new workInfo, so it
         // captures the current info; otherwise the remembered one is reused.
         if (changed || update == empty) {
            update = new DispatchingCallback(info, 11);
            impl.updateRememberedValue(update);
         }

         Function1 updateFunction = (Function1)update;
         impl.end(false);
         androidx.compose.ui.viewinterop.a.a(factoryFunction, card, updateFunction, composer, 6, 0);
         impl.startReplaceGroup(806385869);
         // The replace group is opened even when the list is empty, keeping slot positions stable
         // whether or not editors show.
         if (!info.getEditUser().isEmpty()) {
            List<EditUserInfoResp> editUser = info.getEditUser();
            BoxAlignment editAlignment = AlignmentValues.cornerAlignment;
            float avatarPadding;
            EditUserList.render(editUser,
                    androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.b.a.a(modifier, editAlignment), 0.0F,
                    0.0F, avatarPadding = 6, avatarPadding, 3), composer, 0);
         }

         impl.end(false);
         impl.startReplaceGroup(806397140);
         // This empty group is kept in place, and its start and end must stay paired.
         impl.end(false);
         // end(true) closes the box node, so the next content belongs to the outer column.
         impl.end(true);
         Modifier padded = androidx.compose.foundation.layout.a.j(modifier, corner, 8);
         MeasurePolicy textColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
         int textKeyHash = impl.compoundKeyHash;
         CompositionLocalMap textLocals = impl.currentLocalMap();
         Modifier textModifier = SharedUtils.materializeModifier(composer, padded);
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(constructor);
         } else {
            impl.useNode();
         }

         ComposableLambdaHolder.updateNode(composer, setMeasurePolicy, textColumnPolicy);
         ComposableLambdaHolder.updateNode(composer, setResolvedLocals, textLocals);
         if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), textKeyHash)) {
            TextBinder.applyKeyHash(textKeyHash, impl, textKeyHash, setKeyHash);
         }

         ComposableLambdaHolder.updateNode(composer, setModifier, textModifier);
         String title = info.getTitle();
         // A blank title is replaced by a fixed placeholder string.
         String displayTitle = TextUtil.isBlank(title) ? "未命名作品" : title;
         long titleColor = ThemeColors.primaryText;
         // Title text is 13sp with a 17sp line height in primaryText; the uploader line below uses
         // 11sp and 14sp in secondaryText.
         long titleSize = ResultKt.toSp(13);
         long titleLineHeight = ResultKt.toSp(17);
         FontWeights titleWeight = FontWeights.titleWeight;
         TextComposables.text(displayTitle, null, titleColor, titleSize, titleWeight, 0L, null, null, titleLineHeight, 2, false, 2, 0, null, composer, 199680, 3126, 119762);
         impl.startReplaceGroup(-690260527);
         // The uploader name is drawn only when it is not blank.
         if (!TextUtil.isBlank(info.getUname())) {
            String uname = info.getUname();
            long unameColor = ThemeColors.secondaryText;
            long unameSize = ResultKt.toSp(11);
            long unameLineHeight = ResultKt.toSp(14);
            TextComposables.text(uname, androidx.compose.foundation.layout.a.m(modifier, 0.0F, 4, 0.0F, 0.0F, 13), unameColor, unameSize, null, 0L,
                    null, null, unameLineHeight, 2, false, 1, 0, null, composer, 3120, 3126, 119792);
         }

         impl.end(false);
         // These two ends close the text column and then the outer column, in reverse order of
         // their starts.
         impl.end(true);
         impl.end(true);
      }

      return Unit.INSTANCE;
   }
}
