/*
 * Supplies composable bodies that take a Composer and a changed mask and choose what to emit by
 * index. Index 0 shows ProxyContent for the ListState held in owner.state. Any index other than 0,
 * 2 and 3 shows, through ViewUtils.Show, a remembered new index-0 instance for the same owner, so
 * that path ends in the index-0 body one level down. Indexes 2 and 3 hand provider and flag to
 * vc3.i together with a content slot.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
public final class ContentLambda implements TwoArgInvoker {
    public final int index;
    public final ContentOwner owner;
    public final boolean flag;
    public final Function0 provider;

    /**
     * Leaves flag false and provider null; the index 0 and default branches read only owner.
     */
    public ContentLambda(ContentOwner contentOwner, int i) {
        this.index = i;
        this.owner = contentOwner;
        this.flag = false;
        this.provider = null;
    }

    /**
     * Kind 0 is kept as index 2 (content from FlagContent), any other kind as index 3 (the shared
     * fixed content).
     */
    public ContentLambda(boolean flag, int kind, Function0 provider) {
        this.index = kind == 0 ? 2 : 3;
        this.owner = null;
        this.flag = flag;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer $composer = (Composer) obj;
                // The low two bits of the changed mask equal 2 when the caller reports no changed
                // inputs, and only then is shouldSkip consulted; in every other case the body is
                // emitted again.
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
            case 2:
            case 3:
                Composer $composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) $composer3).shouldSkip()) {
                    ((ComposerImpl) $composer3).skipToGroupEnd();
                } else {
                    // Symmetric padding (12 horizontal, 6 vertical); both pass the inverse of flag as enabled.
                    vc3.i(provider, null, !flag, null, null, new PaddingSpec(12, 6, 12, 6), index == 2 ? ViewUtils.createContent(-1549392919, new FlagContent(2, flag), $composer3) : ContentDefaults.fixedContent, $composer3, 817889280, 378);
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops2 = (ComposerImpl)$composer2;
                    if ($this$startContentGroupLoops2.shouldSkip()) {
                        $this$startContentGroupLoops2.skipToGroupEnd();
                    } else {
                        // The remembered lambda is a fresh index-0 instance over the same owner
                        // under a fixed key, so this branch renders the index-0 body inside
                        // ViewUtils.Show.
                        ViewUtils.Show(ViewUtils.rememberLambda(-1940976859, new ContentLambda(owner, 0), $composer2), $composer2, 6);
                    }
                } else {
                    ViewUtils.Show(ViewUtils.rememberLambda(-1940976859, new ContentLambda(owner, 0), $composer2), $composer2, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
