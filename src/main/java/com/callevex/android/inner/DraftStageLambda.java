/*
 * Draws a StageDraftInfo through CollectionToArrayKt.draftStage, with kind deciding whether to
 * draw directly or first wrap itself as a composable. Kind 0 calls draftStage with the info. Any
 * other kind builds a kind-0 copy over the same info, wraps it with ViewExtensions.composableOf
 * and draws it with ViewExtensions.drawComposable.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import com.alnedex.android.direct.service.bean.StageDraftInfo;

public final class DraftStageLambda implements TwoArgInvoker {
    public final int kind;
    public final StageDraftInfo info;

    public DraftStageLambda(StageDraftInfo info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Drawing is skipped only when the low two bits of the changed flags are 2 and the
                // composer is skipping; skipToGroupEnd then moves the composer past this group.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    CollectionToArrayKt.draftStage(this.info, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposableLambda composableOf = ViewExtensions.composableOf(580332833, new DraftStageLambda(this.info, 0), composer);
                    ViewExtensions.drawComposable(composableOf, composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
