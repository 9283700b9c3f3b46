/*
 * Value object for an empty state with a title and a message that may be null, compared, hashed
 * and printed by both fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class EmptyStateItem implements MarkerInterface8 {
    public final String message;
    public final String title;

    public EmptyStateItem(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyStateItem)) {
            return false;
        }
        EmptyStateItem emptyStateItem = (EmptyStateItem) obj;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.title, emptyStateItem.title) || !Intrinsics.areEqual(this.message, emptyStateItem.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title must be non-null here, while a null message hashes as 0, so title "a" with no
        // message gives 97 * 31 = 3007.
        int m = this.title.hashCode() * 31;
        String str = this.message;
        return m + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return ErrorLogger.concat("Empty(title=", this.title, ", message=", this.message, ")");
    }
}
