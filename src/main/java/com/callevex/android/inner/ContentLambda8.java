/*
 * Compose content lambda with two bodies, chosen by variant. Variant 0 renders a settings row from
 * the check_update string, the stored title and the content provider. Any other variant renders a
 * settings card. That card's content is a new variant-0 ContentLambda8 carrying the same title and
 * content, wrapped through ViewUtils.composableLambda, so the list-item lambda nests the row
 * lambda. Each call returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.brinotia.pieces.R;

public final class ContentLambda8 implements Function3 {
    public final int variant;
    public final BooleanProvider content;
    public final String title;

    public ContentLambda8(String str, BooleanProvider booleanProvider, int i) {
        this.variant = i;
        this.title = str;
        this.content = booleanProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerImpl composerImpl;
        switch (this.variant) {
            case 0:
                LayoutWeightModifiers layoutWeightModifiers = (LayoutWeightModifiers) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(layoutWeightModifiers, "$this$AboutSection");
                // The row is skipped only when the changed mask masked with 17 equals 16 and the
                // composer reports it is skipping. A mask of 16 while skipping jumps to the group
                // end. A mask of 17, or any call while not skipping, emits the row.
                if ((intValue & 17) != 16 || !(composerImpl = (ComposerImpl) composer).isSkipping()) {
                    BaseFragment3.SettingsRow(BaseFragment3.stringResource(composer, R.string.check_update), this.title, false, this.content, composer, 384, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Same skip test as variant 0, applied to the list item. On a recomposition that
                // cannot be skipped, the card and its inner row lambda are rebuilt.
                if ((intValue2 & 17) != 16 || !(composerImpl = (ComposerImpl) composer2).isSkipping()) {
                    BaseFragment3.SettingsCard(ViewUtils.composableLambda(359167221, new ContentLambda8(this.title, this.content, 0), composer2), composer2, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
