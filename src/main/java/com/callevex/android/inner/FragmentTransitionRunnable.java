/*
 * Wraps a single fragment transition step in a Runnable so it can be posted and run later; the
 * fragment and the kind are fixed when it is built.
 */
package com.callevex.android.inner;

/**
 * 按类型启动{@link androidx.fragment.app.Fragment}延迟的进入过渡，
 * 或通知其过渡开始监听器。
 */
public final class FragmentTransitionRunnable implements Runnable {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentTransitionRunnable(androidx.fragment.app.Fragment it, int kind) {
        this.kind = kind;
        this.fragment = it;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                break;
            // Every kind except 0 takes this branch, so kinds 1, 2 and higher all notify the
            // listener with false.
            default:
                this.fragment.callStartTransitionListener(false);
                break;
        }
    }
}
