/*
 * ViewProvider for a related-video list that hands out the root LinearLayout held by its binding.
 * The binding and adapter fields are public and mutable and are not set by this class.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

public final class RelatedVideoListView implements ViewProvider {
    public RelatedListAdapter adapter;
    public final FragmentActivity activity;
    public TypedHolder binding;

    public RelatedVideoListView(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final View getView() {
        TypedHolder typedHolder = this.binding;
        // Calling getView before binding is assigned throws UninitializedPropertyAccessException
        // naming fragmentVideoRelatedListBinding.
        if (typedHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoRelatedListBinding");
            throw null;
        }
        // The binding's owner must be a LinearLayout, or the cast throws ClassCastException.
        LinearLayout root = (LinearLayout) typedHolder.owner;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
