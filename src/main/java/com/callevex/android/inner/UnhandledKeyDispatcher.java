package com.callevex.android.inner;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.pieces.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList registeredViews = new ArrayList();
    public WeakHashMap viewsWithListeners;
    public SparseArray capturedKeys;
    public WeakReference lastKeyEvent;

    /**
     * Searches only views registered in viewsWithListeners. Returns null when the map is unset or
     * the view is not in it.
     */
    public final View findUnhandledKeyTarget(View view) {
        WeakHashMap weakHashMap = this.viewsWithListeners;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are tried from the last index down, depth first, so a matching
                // descendant is found before its parent.
                for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
                    View target = findUnhandledKeyTarget(viewGroup.getChildAt(index));
                    if (target != null) {
                        return target;
                    }
                }
            }
            ArrayList listeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            // There is no target when the tag holds no listeners.
            if (listeners == null || listeners.size() - 1 < 0) {
                return null;
            }
            // Stored listeners cannot be cast to the expected listener type.
            listeners.get(listeners.size() - 1).getClass();
            throw new ClassCastException();
        }
        return null;
    }
}
