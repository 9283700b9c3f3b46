/*
 * Replays one ContentHelpers.render call with the arguments captured at construction each time it
 * is invoked with a composer.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
public final class ComposeInvokeWrapper implements TwoArgInvoker {
    public final MarkerInterface8 owner;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final String description;
    public final Function0 state;
    public final ComposableLambda content;
    public final int flags;

    public ComposeInvokeWrapper(
        MarkerInterface8 owner, String title, Modifier modifier, String subtitle, String description,
        Function0 state, ComposableLambda content, int flags
    ) {
        this.owner = owner;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.description = description;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured flags, with their lowest bit set, go through updateChangedFlags before
        // reaching render, so a stored flags of 4 enters that call as 5.
        ContentHelpers.render(
            this.owner, this.title, this.modifier, this.subtitle, this.description,
            this.state, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

        return Unit.INSTANCE;
    }
}
