/*
 * Chooses how an image result appears. Results that are not a DrawableResult, or that came from
 * the memory cache, get a NoFadeEffect; all others get a CrossfadeEffect lasting durationMillis.
 * Equality and hashing depend only on durationMillis.
 */
package com.callevex.android.inner;

public final class DurationFadeFactory implements LayoutFactory {
	public final int durationMillis;

	/**
	 * @param durationMillis The duration of the fade in milliseconds.
	 */
	public DurationFadeFactory(int durationMillis) {
		this.durationMillis = durationMillis;
		// The field is set before the check, but a zero or negative duration still throws, so no
		// constructed instance holds one.
		if (durationMillis <= 0) {
			throw new IllegalArgumentException("durationMillis must be > 0.");
		}
	}

	@Override
	public TransitionEffect measure(MeasureScope scope, IconSpec state) {
		if (!(state instanceof DrawableResult)) {
			return new NoFadeEffect(scope, state);
		} else if (((DrawableResult) state).imageOrigin == ImageOrigin.MEMORY_CACHE) {
			return new NoFadeEffect(scope, state);
		} else {
			return new CrossfadeEffect(scope, state, durationMillis);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		return other instanceof DurationFadeFactory
				&& durationMillis == ((DurationFadeFactory)other).durationMillis;
	}

	@Override
	public int hashCode() {
		int result = durationMillis;
		// Includes a fixed flag that is always false.
		result = 31 * result + Boolean.hashCode(false);
		return result;
	}
}
