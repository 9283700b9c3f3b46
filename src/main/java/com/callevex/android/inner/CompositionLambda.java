/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. The constructor chosen fixes kind, which selects both the composable that invoke calls
 * and how invoke casts data.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
/**
 * Two-argument lambda that calls one of three composables, chosen by kind.
 */
public final class CompositionLambda implements TwoArgInvoker {
    /**
     * Holds a Modifier for kinds 0 and 1 and a subtitle String for kind 2; each constructor stores
     * the type that invoke later casts back.
     */
    public final Object data;
    public final String name;
    public final long timeMillis;
    public final Function0 action;
    public final int flags;
    public final int kind;

    /**
     * Kind 0; the trailing int argument is not stored.
     */
    public CompositionLambda(String title, int flags, long timeMillis, Modifier modifier, Function0 action, int ignored) {
        this.kind = 0;
        this.name = title;
        this.flags = flags;
        this.timeMillis = timeMillis;
        this.data = modifier;
        this.action = action;
    }
    public CompositionLambda(String title, long timeMillis, Modifier modifier, Function0 action, int flags) {
        this.kind = 1;
        this.name = title;
        this.timeMillis = timeMillis;
        this.data = modifier;
        this.action = action;
        this.flags = flags;
    }
    /**
     * Kind 2; the first int argument is dropped and the last one becomes flags.
     */
    public CompositionLambda(String title, String subtitle, long timeMillis, Function0 action, int ignored, int flags) {
        this.kind = 2;
        this.name = title;
        this.data = subtitle;
        this.timeMillis = timeMillis;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.data;
                Composer comp = (Composer) composer;
                ((Integer) changed).intValue();
                int changedBits = TvLazyGridKt.updateChangedFlags(1);
                OffsetUtils.ItemCard(this.name, this.flags, this.timeMillis, modifier, this.action, comp, changedBits);
                break;
            }
            case 1: {
                Modifier modifier = (Modifier) this.data;
                Composer comp = (Composer) composer;
                ((Integer) changed).intValue();
                // Kind 1 folds the stored flags into the changed bits, while kinds 0 and 2 pass
                // flags as a separate argument.
                int changedBits = TvLazyGridKt.updateChangedFlags(this.flags | 1);
                ViewExtensions.displayLabel(this.name, this.timeMillis, modifier, this.action, comp, changedBits);
                break;
            }
            // Handles every kind other than 0 and 1; of the constructors shown, only the third
            // sets such a kind.
            default: {
                String subtitle = (String) this.data;
                Composer comp = (Composer) composer;
                ((Integer) changed).intValue();
                int changedBits = TvLazyGridKt.updateChangedFlags(1);
                ViewExtensions.displayTitled(this.name, subtitle, this.timeMillis, this.action, comp, changedBits, this.flags);
                break;
            }
        }
        // Returns Unit.INSTANCE for every kind.
        return Unit.INSTANCE;
    }
}
