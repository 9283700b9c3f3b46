/*
 * Draws a list as a vertical grid filling its space with the default background colour and surface
 * shape, where item clicks go through onItemClick. The two variants differ only in padding,
 * spacing and the ItemClickLambda mode. The click handler is remembered in the composer and
 * rebuilt when the list instance or the callback changes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.foundation.layout.FillElement;

import java.util.List;

public final class SectionListContent implements lo2 {
    public final yn2 onItemClick;
    public final int variant;

    public SectionListContent(yn2 onItemClick, int i) {
        this.variant = i;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 is the compact layout; any other value, negative included, takes the default
        // branch.
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                a41 composer = (a41) obj2;
                DefaultListProvider defaultLazyListLayoutItemProvider = new DefaultListProvider();
                ModifierCompanion companion = om4.Companion;
                FillElement fill = androidx.compose.foundation.layout.c.c;
                companion.then(fill);
                om4 modifierD = androidx.compose.foundation.a.b(fill, BackgroundColors.DEFAULT, SurfaceShapes.DEFAULT);
                // Padding values 8, 10, 8 and 24 in r65's argument order, with spacing 4 between
                // items on both axes.
                r65 contentPadding = new r65(8.0f, 10.0f, 8.0f, 24.0f);
                float f = 4;
                SpacedAlignedArrangement verticalArrangement = SpacingArrangements.spacedBy(f);
                SpacedAlignedArrangement horizontalArrangement = SpacingArrangements.spacedBy(f);
                g41 composerImpl = (g41) composer;
                composerImpl.startReplaceGroup(-1633490746);
                // The non-short-circuit | runs both comparisons on every pass, so the composer
                // checks its slots in the same order each time.
                boolean zH = composerImpl.changedInstance(list) | composerImpl.changed(this.onItemClick);
                Object ratio = composerImpl.rememberedValue();
                // The handler is rebuilt when either input changed or nothing is remembered yet
                // (EMPTY), so an unchanged list keeps the same click object across recompositions.
                if (zH || ratio == ComposerCompanion.EMPTY) {
                    ratio = new ItemClickLambda(0, this.onItemClick, list);
                    composerImpl.updateRememberedValue(ratio);
                }
                yn2 onClick = (yn2) ratio;
                composerImpl.endGroup(false);
                vc3.verticalGrid(defaultLazyListLayoutItemProvider, modifierD, null, contentPadding, horizontalArrangement, verticalArrangement, null, false, onClick, composerImpl, 1772544, 404);
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                a41 composer2 = (a41) obj2;
                DefaultListProvider defaultLazyListLayoutItemProvider2 = new DefaultListProvider();
                ModifierCompanion companion2 = om4.Companion;
                FillElement fill2 = androidx.compose.foundation.layout.c.c;
                companion2.then(fill2);
                om4 modifierD2 = androidx.compose.foundation.a.b(fill2, BackgroundColors.DEFAULT, SurfaceShapes.DEFAULT);
                // The default variant spaces items more loosely: padding 12, 12, 12 and 24,
                // vertical spacing 8 and horizontal spacing 10.
                r65 contentPadding2 = new r65(12.0f, 12.0f, 12.0f, 24.0f);
                float f2 = 8;
                SpacedAlignedArrangement verticalArrangement2 = SpacingArrangements.spacedBy(f2);
                SpacedAlignedArrangement horizontalArrangement2 = SpacingArrangements.spacedBy(10);
                g41 composerImpl2 = (g41) composer2;
                composerImpl2.startReplaceGroup(-1633490746);
                boolean zH2 = composerImpl2.changedInstance(list2) | composerImpl2.changed(this.onItemClick);
                Object ratio2 = composerImpl2.rememberedValue();
                if (zH2 || ratio2 == ComposerCompanion.EMPTY) {
                    // ItemClickLambda mode 1 pairs with this layout, against mode 0 in the compact
                    // variant.
                    ratio2 = new ItemClickLambda(1, this.onItemClick, list2);
                    composerImpl2.updateRememberedValue(ratio2);
                }
                yn2 onClick2 = (yn2) ratio2;
                composerImpl2.endGroup(false);
                vc3.verticalGrid(defaultLazyListLayoutItemProvider2, modifierD2, null, contentPadding2, horizontalArrangement2, verticalArrangement2, null, false, onClick2, composerImpl2, 1772544, 404);
                return Unit.INSTANCE;
        }
    }
}
