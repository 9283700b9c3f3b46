/*
 * Ties a ComposeHostView's content to lifecycle events. ON_CREATE reinstalls the stored content
 * while the wrapper is not disposed, and ON_DESTROY disposes it. Disposal clears the view's
 * wrapped-composition tag and detaches any text input session only once, guarded by the disposed
 * flag.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.R;

public final class ComposeViewWrapper implements CompositionHandle, StateChangeListener {
    public final ComposeCompositionContext compositionContext;
    public TwoArgInvoker content;
    public boolean disposed;
    public TextInputSession session;
    public final ComposeHostView view;

    public ComposeViewWrapper(ComposeHostView composeHostView, ComposeCompositionContext composeCompositionContext) {
        this.view = composeHostView;
        this.compositionContext = composeCompositionContext;
        // Starts as ComposableHolder.lambdaContent; setContent does not change this field, so
        // ON_CREATE reuses whatever it holds.
        this.content = ComposableHolder.lambdaContent;
    }

    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            TextInputSession textInputSession = this.session;
            if (textInputSession != null) {
                textInputSession.detach(this);
            }
        }
        // This call is outside the disposed guard, so every dispose call reaches the context,
        // including repeated ones.
        this.compositionContext.dispose();
    }

    public final void setContent(TwoArgInvoker twoArgInvoker) {
        // Installation is deferred: the ItemProvider, with kind 29, is handed to the view to run
        // once its tree owners are available.
        ItemProvider itemProvider = new ItemProvider(this, 29, twoArgInvoker);
        this.view.setOnViewTreeOwnersAvailable(itemProvider);
    }

    @Override // com.callevex.android.inner.StateChangeListener
    public final void onStateChanged(ShowState showState, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        } else if (event == LifecycleEvent.ON_CREATE && !this.disposed) {
            setContent(this.content);
        }
    }
}
