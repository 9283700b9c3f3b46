/*
 * Looks up one of three comment-area views under the panel's root view, choosing by kind on each
 * invoke call.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

public final class CommentViewLocator implements Function0 {
    public final int kind;
    public final CommentPanel panel;

    public CommentViewLocator(CommentPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the comment list, 1 the empty-comment layout, and any other value the
        // enclosing comment layout.
        switch (this.kind) {
            case 0:
                return (RecyclerView) this.panel.rootView.findViewById(R.id.detail_comment_rv);
            case 1:
                return this.panel.rootView.findViewById(R.id.no_comment_ly);
            default:
                return this.panel.rootView.findViewById(R.id.detail_comment_ly);
        }
    }
}
