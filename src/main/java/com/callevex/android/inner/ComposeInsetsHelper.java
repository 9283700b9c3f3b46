/*
 * Offers two Compose helpers for insets. One builds zero-sized named insets. The other returns the
 * InsetsHolder for the composition's current View. Holders are kept one per View in the shared
 * weak map InsetsHolder.viewHolders, so compositions under the same View share a holder. The
 * holder is tied to a disposable effect that is remembered across recompositions and rebuilt when
 * the holder or view changes.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.view.View;

import java.util.WeakHashMap;

public final class ComposeInsetsHelper
{
    public static final NamedInsets createInsets(final ComposeInsetsHelper composeInsetsHelper, final int n, final String s)
    {
        // The getClass call throws NullPointerException if the helper is null.
        composeInsetsHelper.getClass();
        return new NamedInsets(new Insets2(0, 0, 0, 0), s);
    }

    public static InsetsHolder rememberInsetsHolder(final Composer composer)
    {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        final View view = (View)composerImpl.consume(AndroidLocals.localView);
        final WeakHashMap viewHolders = InsetsHolder.viewHolders;
        InsetsHolder holder;
        // The lock is needed because the map is shared by every caller and WeakHashMap is not
        // synchronized.
        synchronized (viewHolders)
        {
            Object value = viewHolders.get(view);
            if (value == null)
            {
                value = new InsetsHolder(view);
                viewHolders.put(view, value);
            }
            holder = (InsetsHolder)value;
        }
        // Both arguments are always checked so the composer records each of them.
        final boolean changed = composerImpl.changed(holder) | composerImpl.changed(view);
        Object effect = composerImpl.rememberedValue();
        if (!changed)
        {
            Composer.Companion.getClass();
            // The remembered effect is reused only when nothing changed and a value was stored;
            // EMPTY marks that nothing was stored yet.
            if (effect != SharedDefaults.EMPTY)
            {
                ContentRenderer.disposableEffect(holder, (OneArgInvoker)effect, composerImpl);
                return holder;
            }
        }
        effect = new ItemProvider(holder, 28, view);
        composerImpl.updateRememberedValue(effect);
        ContentRenderer.disposableEffect(holder, (OneArgInvoker)effect, composerImpl);
        return holder;
    }
}
