/*
 * Keeps a root view and builds view lookups over it when constructed. ViewLocator objects tagged
 * 0, 1 and 2 are each passed to kz7.K, and the first two results are kept as lazy holders.
 * getRecyclerView reads the tag-0 holder and casts its value to RecyclerView. commentAdapter is a
 * plain field that callers must assign before getCommentAdapter is used.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommentViewHolder2 {

    public static final CommentViewHolder2Companion Companion;
    public static final Logger LOG;
    public final View rootView;
    public final gb7 recyclerViewLazy;
    public final gb7 secondaryLazy;
    /**
     * Stays null until assigned from outside; while it is null, getCommentAdapter throws instead
     * of returning null.
     */
    public CommentAdapter commentAdapter;

    public CommentViewHolder2(View mRootView, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(mRootView, "mRootView");
        this.rootView = mRootView;
        ViewLocator viewLocator = new ViewLocator(this, 0);
        this.recyclerViewLazy = kz7.K(viewLocator);
        viewLocator = new ViewLocator(this, 1);
        this.secondaryLazy = kz7.K(viewLocator);
        viewLocator = new ViewLocator(this, 2);
        kz7.K(viewLocator);
    }

    public final CommentAdapter getCommentAdapter() {

        final CommentAdapter commentAdapter2 = this.commentAdapter;
        if (commentAdapter2 != null) {
            return commentAdapter2;
        }
        // This helper always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");

        throw null;
    }


    public final RecyclerView getRecyclerView() {
        Object value = this.recyclerViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }
    static {
        CommentViewHolder2Companion companion = new CommentViewHolder2Companion();
        Companion = companion;
        Logger logger = LoggerFactory.getLogger(CommentViewHolder2.class);
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
        LOG = logger;
    }
}
