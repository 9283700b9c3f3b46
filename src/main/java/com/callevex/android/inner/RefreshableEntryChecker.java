/*
 * Entry condition that holds while the wrapped entry's state is active. Every check casts the
 * stored object to BaseEntry, so any other Refreshable2 type throws ClassCastException.
 */
package com.callevex.android.inner;

public final class RefreshableEntryChecker implements EntryCondition {
    public static final RefreshableEntryCheckerCompanion Companion = new RefreshableEntryCheckerCompanion();

    public final Refreshable2 refreshable;

    public RefreshableEntryChecker(Refreshable2 entrySelector) {
        this.refreshable = entrySelector;
    }

    @Override
    public final boolean isSatisfied() {
        return ((BaseEntry) refreshable).entryState.active;
    }
}
