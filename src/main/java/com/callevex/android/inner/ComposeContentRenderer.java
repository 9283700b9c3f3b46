/*
 * A two-argument composable body chosen by kind. Kind 0 draws the holder's current title as an
 * info item. Any other kind wraps a new kind-0 renderer for the same holder in a remembered lambda
 * and renders that, so the title is drawn through the nested renderer.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ComposeContentRenderer implements TwoArgInvoker {

    public final int kind;
    public final ThreeDimenPropViewHolder holder;

    public ComposeContentRenderer(ThreeDimenPropViewHolder threeDimenPropViewHolder, int i) {
        this.kind = i;
        this.holder = threeDimenPropViewHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // If the low two bits of the second argument equal 2 and the composer reports
                // skipping, the group is skipped and the body does not run.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                OffsetUtils.InfoItem((TitleInfo) this.holder.titleState.getValue(), composer, 0);
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ViewUtils.renderComposable(ViewUtils.rememberComposableLambda(1080946202, new ComposeContentRenderer(this.holder, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
