/*
 * Supplies grid span sizes by kind. Kinds 0 to 2 read a fragment's adapter items and widen its
 * load-more row. Other kinds read a RecordBuffer's records and widen the last one. Positions must
 * be valid indices, since get is called without a bounds check.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class SpanSizer extends SpanLookup {
    public final int kind;
    /**
     * Holds a fragment for kinds 0 to 2, a SignDayPanel for kind 3, and the RecordBuffer itself
     * for any other kind.
     */
    public final Object target;

    public SpanSizer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The load-more row and the last record span the whole row
    @Override
    public final int getSpanSize(int i) {
        if (kind == 0) {
            AIDiyRoleListFragment aIDiyRoleListFragment = (AIDiyRoleListFragment) this.target;
            Object item = aIDiyRoleListFragment.adapter.items.get(i);
            LoadMoreProxy loadMoreProxy = aIDiyRoleListFragment.loadMoreProxy;
            // An unset proxy throws UninitializedPropertyAccessException naming loadMoreProxy,
            // instead of a plain null-pointer error.
            if (loadMoreProxy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
            // The load-more row is found by equality with loadMoreProxy.loadMoreItem and spans 4.
            if (Intrinsics.areEqual(item, loadMoreProxy.loadMoreItem)) {
                return 4;
            }
            return 1;
        } else if (kind == 1) {
            // Kinds 1 and 2 repeat kind 0 for AIOwnTypeFragment and OwnTypeFragment.
            AIOwnTypeFragment aIOwnTypeFragment = (AIOwnTypeFragment) this.target;
            Object item = aIOwnTypeFragment.adapter.items.get(i);
            LoadMoreProxy loadMoreProxy = aIOwnTypeFragment.loadMoreProxy;
            if (loadMoreProxy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
            if (Intrinsics.areEqual(item, loadMoreProxy.loadMoreItem)) {
                return 4;
            }
            return 1;
        } else if (kind == 2) {
            OwnTypeFragment ownTypeFragment = (OwnTypeFragment) this.target;
            Object item = ownTypeFragment.adapter.items.get(i);
            LoadMoreProxy loadMoreProxy = ownTypeFragment.loadMoreProxy;
            if (loadMoreProxy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
            if (Intrinsics.areEqual(item, loadMoreProxy.loadMoreItem)) {
                return 4;
            }
            return 1;
        } else if (kind != 3) {
            // With 5 records, position 4 spans 2 and positions 0 to 3 span 1. An empty buffer
            // compares against -1, so no position widens.
            return i == ((RecordBuffer) this.target)
                    .records.size() - 1 ? 2 : 1;
        } else {
            // Applies the same last-record rule, reading the records through the panel's data
            // field.
            if (i == ((RecordBuffer) ((SignDayPanel) this.target).data).records.size() - 1) {
                return 2;
            }
            return 1;
        }
    }
}
