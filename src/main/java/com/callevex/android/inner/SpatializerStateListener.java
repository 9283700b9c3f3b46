/*
 * Adapts a Runnable to Android's spatializer state listener. The Runnable runs whenever
 * availability or the enabled state changes; the spatializer and the new boolean value are
 * ignored.
 */
package com.callevex.android.inner;

import android.media.Spatializer;
import android.media.Spatializer.OnSpatializerStateChangedListener;

public final class SpatializerStateListener implements OnSpatializerStateChangedListener
{
	public final Runnable callback;

	public SpatializerStateListener(Runnable runnable)
	{
		callback = runnable;
	}

	@Override
	public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available)
	{
		callback.run();
	}

	@Override
	public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled)
	{
		callback.run();
	}
}
