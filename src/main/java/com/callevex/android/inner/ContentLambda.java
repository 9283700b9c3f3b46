package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
/**
 * Composable content selected by index, drawing on the owner's state.
 */
public final class ContentLambda implements TwoArgInvoker {
    public final int index;
    public final ContentOwner owner;

    public ContentLambda(ContentOwner contentOwner, int i) {
        this.index = i;
        this.owner = contentOwner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer $composer = (Composer) obj;
                // ProxyContent is rendered in every case except when the flags allow skipping and
                // the composer skips.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops = (ComposerImpl)$composer;
                    if ($this$startContentGroupLoops.shouldSkip()) {
                        $this$startContentGroupLoops.skipToGroupEnd();
                    } else {
                        OffsetUtils.ProxyContent((ListState) owner.state.getValue(), null, $composer, 0);
                    }
                } else {
                    OffsetUtils.ProxyContent((ListState) owner.state.getValue(), null, $composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops2 = (ComposerImpl)$composer2;
                    if ($this$startContentGroupLoops2.shouldSkip()) {
                        $this$startContentGroupLoops2.skipToGroupEnd();
                    } else {
                        // The inner content is remembered under a fixed key. That keeps the same
                        // slot across recompositions instead of recreating the lambda each time.
                        ViewUtils.Show(ViewUtils.rememberLambda(-1940976859, new ContentLambda(owner, 0), $composer2), $composer2, 6);
                    }
                } else {
                    ViewUtils.Show(ViewUtils.rememberLambda(-1940976859, new ContentLambda(owner, 0), $composer2), $composer2, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
