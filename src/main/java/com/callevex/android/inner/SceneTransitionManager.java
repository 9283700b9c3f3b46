/*
 * Starts a transition on a view group: the root is entered into SCENE_ROOTS, each transition
 * already running on it is given the root through y, a clone of the chosen transition is run
 * through i(viewGroup, true), and an ns7 listener holding the clone and the root is registered for
 * attach-state and pre-draw events. Running transitions are kept in a per-thread map held only
 * weakly.
 */
package com.callevex.android.inner;

import android.view.ViewGroup;

import com.brinotia.pieces.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SceneTransitionManager {

    public static final y60 DEFAULT_TRANSITION;
    public static final ThreadLocal RUNNING_TRANSITIONS;
    public static final ArrayList SCENE_ROOTS;

    static {
        // Used when beginTransition gets null; it is cloned rather than used directly, so this
        // shared instance itself is never handed to a listener.
        y60 transitionSet = new y60();
        transitionSet.C = false;
        transitionSet.L(new ja2(2));
        transitionSet.L(new qr0());
        transitionSet.L(new ja2(1));
        DEFAULT_TRANSITION = transitionSet;
        RUNNING_TRANSITIONS = new ThreadLocal();
        SCENE_ROOTS = new ArrayList();
    }

    public static void beginTransition(ViewGroup viewGroup, hs7 transition) {
        ArrayList arrayList = SCENE_ROOTS;
        // Does nothing for a root already in SCENE_ROOTS or not yet laid out, so a second call on
        // the same root has no effect while it stays listed.
        if (arrayList.contains(viewGroup) || !viewGroup.isLaidOut()) {
            return;
        }
        arrayList.add(viewGroup);
        // Only the clone is captured and handed to the listener, so one transition object can be
        // passed for several roots.
        hs7 transitionCopy = (transition == null ? DEFAULT_TRANSITION : transition).clone();
        ArrayList arrayList2 = (ArrayList) getRunningTransitions().get(viewGroup);
        if (arrayList2 != null && arrayList2.size() > 0) {
            for (hs7 running : (ArrayList<hs7>) arrayList2) {
                running.y(viewGroup);
            }
        }
        transitionCopy.i(viewGroup, true);
        int i = R.id.transition_current_scene;
        // a stored current scene is not of a supported type
        if (viewGroup.getTag(i) != null) {
            throw new ClassCastException();
        }
        viewGroup.setTag(i, null);
        ns7 listener = new ns7();
        listener.a = transitionCopy;
        listener.b = viewGroup;
        viewGroup.addOnAttachStateChangeListener(listener);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public static w00 getRunningTransitions() {
        w00 transitionMap;
        ThreadLocal threadLocal = RUNNING_TRANSITIONS;
        WeakReference weakReference2 = (WeakReference) threadLocal.get();
        // Makes a new empty map when this thread has none yet or its weakly held map was
        // collected; since the thread keeps it only weakly, a later call may get a fresh empty map
        // if nothing else holds it.
        if (weakReference2 == null || (transitionMap = (w00) weakReference2.get()) == null) {
            w00 transitionMap2 = new w00(0);
            threadLocal.set(new WeakReference(transitionMap2));
            return transitionMap2;
        }
        return transitionMap;
    }
}
