package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

/**
 * Merges saved handle bundles into restoredState and writes them back under each handle's key when
 * state is saved.
 */
public final class SavedStateHandlesSaver implements af6 {
    public final bf6 savedStateRegistry;
    public final gb7 providers;
    public Bundle restoredState;
    public boolean restored;

    public SavedStateHandlesSaver(bf6 savedStateRegistry, tf8 owner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.savedStateRegistry = savedStateRegistry;
        this.providers = kz7.K(new kd5(owner, 6));
    }

    /**
     * Merges registry state into restoredState once. a() clears the flag, so a later call merges
     * again.
     */
    public final void performRestore() {
        if (!this.restored) {
            Bundle saved = this.savedStateRegistry.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle = new Bundle();
            Bundle bundle2 = this.restoredState;
            if (bundle2 != null) {
                bundle.putAll(bundle2);
            }
            // Registry values are put after restoredState, so on a duplicate key the registry
            // bundle wins.
            if (saved != null) {
                bundle.putAll(saved);
            }
            this.restoredState = bundle;
            this.restored = true;
            // Initialize the lazily created handles view model
            xe6 value = (xe6) this.providers.getValue();
        }
    }

    @Override
    public final Bundle a() {
        // Create a new empty bundle for the output
        Bundle outBundle = new Bundle();

        // Safely read the current bundle and copy into our new bundle
        Bundle oldBundle = this.restoredState;
        // Restored entries are copied first, so keys with no live handle are still carried into
        // the output.
        if (oldBundle != null) {
            outBundle.putAll(oldBundle);
        }

        // Extract the current SavedState, store into the outBundle if not EMPTY
        Set entries = ((xe6) this.providers.getValue()).b.entrySet();
        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();

            Bundle bundle = ((te6) entry.getValue()).e.a();
            // If created bundle isn't empty, save it
            if (!Intrinsics.areEqual(bundle, Bundle.EMPTY)) {
                // putBundle replaces any restored entry under the same key, so live handle state
                // takes precedence.
                outBundle.putBundle(key, bundle);
            }
        }

        // Reset internal state
        this.restored = false;
        return outBundle;
    }
}
