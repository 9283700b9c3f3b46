/*
 * Captures the arguments of one Composables.drawAndroidView call so that invoke can repeat it with
 * the composer Compose passes in, returning Unit.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class ComposeLayoutLambda implements Function2 {
	public final int changed;
	public final float endPadding;
	public final int flags;
	public final Modifier modifier;
	public final float startPadding;

	public ComposeLayoutLambda(Modifier modifier, float startPadding, float endPadding, int flags, int changed) {
		this.modifier = modifier;
		this.startPadding = startPadding;
		this.endPadding = endPadding;
		this.flags = flags;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		// The lowest bit is set before updateChangedFlags, which is the Compose convention that
		// forces the repeated call to run rather than skip.
		int updatedFlags = ChangedFlags.updateChangedFlags(flags | 1);
		Composables.drawAndroidView(this.modifier, startPadding, this.endPadding, composer, updatedFlags, changed);
		return Unit.INSTANCE;
	}
}
