/*
 * A ComparisonResult whose chaining methods ignore their arguments and return the same instance,
 * so once a chain reaches it the outcome is fixed.
 */
package com.callevex.android.inner;

import java.util.Comparator;

public final class EmptySortedRangeView extends ComparisonResult {
    public final int size;

    public EmptySortedRangeView(int size) {
        this.size = size;
    }

    @Override // com.callevex.android.inner.ComparisonResult
    public final ComparisonResult compare(int left, int right) {
        return this;
    }

    @Override // com.callevex.android.inner.ComparisonResult
    public final ComparisonResult compareWith(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override // com.callevex.android.inner.ComparisonResult
    public final ComparisonResult thenTrue(boolean left, boolean right) {
        return this;
    }

    @Override // com.callevex.android.inner.ComparisonResult
    public final ComparisonResult thenFalse(boolean left, boolean right) {
        return this;
    }

    @Override // com.callevex.android.inner.ComparisonResult
    public final int getResult() {
        // Returns the constructor value unchanged; one built with -1 yields -1 however many
        // compare calls follow.
        return this.size;
    }
}
