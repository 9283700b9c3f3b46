/*
 * Exposes an enabled flag whose value lives in a Compose MutableState that starts false. isEnabled
 * reads that state's current value.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
public final class ObservableFlag implements EnabledFlag {
    public final MutableState stateFlag = ComposeStateFactory.M(Boolean.FALSE, ViewCompositionStrategies.f);
    public static final ObservableFlagCompanion Companion = new ObservableFlagCompanion();
    /**
     * Static, so one state starting at ZoomDragEvent(0) is shared by every instance and by the
     * class.
     */
    public static final MutableState sharedState = ComposeStateFactory.M(new ZoomDragEvent(0), ViewCompositionStrategies.f);

    @Override // com.callevex.android.inner.EnabledFlag
    public final boolean isEnabled() {
        // Throws ClassCastException if anything other than a Boolean was stored in the state.
        return ((Boolean) this.stateFlag.getValue()).booleanValue();
    }
}
