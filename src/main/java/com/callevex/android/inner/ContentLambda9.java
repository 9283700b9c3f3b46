/*
 * Holds the arguments of one runAnimation call so Compose can invoke it again later as a
 * two-argument lambda taking a composer and a change mask.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
public final class ContentLambda9 extends Lambda implements TwoArgInvoker {
    public final PlayerDataSource $dataSource;
    public final boolean $primaryFlag;
    public final PlayerViewModel $playerViewModel;
    public final boolean $secondaryFlag;
    public final long $timestamp;
    public final Modifier $modifier;
    /**
     * Change bits recorded for the original call, later combined with the force bit.
     */
    public final int $changed;

    public ContentLambda9(PlayerDataSource r1, boolean z, PlayerViewModel p2, boolean z2, long j, Modifier p5, int i) {
        super(2);
        this.$dataSource = r1;
        this.$primaryFlag = z;
        this.$playerViewModel = p2;
        this.$secondaryFlag = z2;
        this.$timestamp = j;
        this.$modifier = p5;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Replays the call with the current composer and ignores the incoming changed argument;
        // ORing 1 into the saved mask before updateChangedFlags forces runAnimation to execute
        // rather than skip on stale change bits.
        PlayerAnimationKt.runAnimation(this.$dataSource, this.$primaryFlag, this.$playerViewModel, this.$secondaryFlag, this.$timestamp, this.$modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
