/*
 * Finds the view that should consume an unhandled key event. The search is depth first and covers
 * only views recorded in viewsWithListeners. It visits children from last to first before the view
 * itself, and returns the first view whose stored listener list accepts the event.
 */
package com.callevex.android.inner;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.brinotia.pieces.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList registeredViews = new ArrayList();
    public WeakHashMap viewsWithListeners;
    public SparseArray capturedKeys;
    public WeakReference lastKeyEvent;

    public final View findUnhandledKeyTarget(View view, KeyEvent event) {
        WeakHashMap weakHashMap = this.viewsWithListeners;
        // A null map, or a view absent from it, yields null for that branch without looking at its
        // children.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
                    // The first match inside a subtree wins, so later children take priority over
                    // earlier ones and over the parent.
                    View target = findUnhandledKeyTarget(viewGroup.getChildAt(index), event);
                    if (target != null) {
                        return target;
                    }
                }
            }
            ArrayList listeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            // A view with no listener list, or an empty one, cannot handle the key.
            if (listeners == null || listeners.size() - 1 < 0) {
                return null;
            }
            // Listeners are tried from the last added down; the view is the target once one handles
            // the key.
            for (int index = listeners.size() - 1; index >= 0; index--) {
                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(index)).onUnhandledKeyEvent(view, event)) {
                    return view;
                }
            }
        }
        return null;
    }
}
