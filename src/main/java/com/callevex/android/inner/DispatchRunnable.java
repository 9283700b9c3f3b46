/*
 * Packs one of five deferred actions into a Runnable, chosen by an integer action code, with two
 * untyped operands and a boolean that run casts back to the types its branch expects. Code 0 reads
 * the fragments of two fragment transaction objects and picks an enter-transition callback. Codes
 * 1 and 2 save a stage draft on a 3D or 2D show activity, code 3 starts a normal 2D download, and
 * any other code starts a subtitle download from a JSON object. The caller must pair the code with
 * operands of matching types, or run throws a ClassCastException.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson.JSONObject;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload2DNormal$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3DSubTitles$1;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * The action code given here decides how run casts first and second, so both must match that
     * branch's types.
     */
    public DispatchRunnable(int action, Object first, Object second, boolean flag) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes the action to 0; the fourth parameter is not stored.
     */
    public DispatchRunnable(androidx.fragment.app.a0 inTransaction, androidx.fragment.app.a0 outTransaction,
                            boolean willStartAnyTransition, SparseMap Window) {
        this.action = 0;
        this.first = inTransaction;
        this.second = outTransaction;
        this.flag = willStartAnyTransition;
    }

    /**
     * Fixes the action to 3 and keeps the callback in second, which run passes last to
     * startDownload.
     */
    public DispatchRunnable(String message, boolean status, WorkEditDataPrepareProxy$invokeDownload2DNormal$1 callback3) {
        this.action = 3;
        this.first = message;
        this.flag = status;
        this.second = callback3;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                androidx.fragment.app.a0 inTransaction = (androidx.fragment.app.a0) this.first;
                androidx.fragment.app.a0 outTransaction = (androidx.fragment.app.a0) this.second;
                boolean willStartAnyTransition = this.flag;

                androidx.fragment.app.Fragment fragment = inTransaction.c;
                androidx.fragment.app.Fragment outFragment = outTransaction.c;
                FragmentTransitionImpl transitionImpl = FragmentTransitionHelper.impl;

                // When willStartAnyTransition is true, the outgoing fragment's callback is chosen;
                // otherwise the incoming fragment's callback is chosen.
                Object enterTransitionCallback = !willStartAnyTransition ? fragment.getEnterTransitionCallback() : outFragment.getEnterTransitionCallback();
                return;
            case 1:
                ThreeDimenShowActivity.saveStageDraftInfo((ThreeDimenShowActivity) this.first, (String) this.second, this.flag);
                return;
            case 2:
                TwoDimenShowActivity.saveStageDraftInfo((TwoDimenShowActivity) this.first, (String) this.second, this.flag);
                return;
            case 3:
                WorkEditDataPrepareProxy$invokeDownload2DNormal$1.startDownload((String) this.first, this.flag, (WorkEditDataPrepareProxy$invokeDownload2DNormal$1) this.second);
                return;
            // Every code other than 0 to 3 lands here, so first must be a JSONObject and second
            // the subtitle callback; unlike case 3, the flag is passed last.
            default:
                WorkEditDataPrepareProxy$invokeDownload3DSubTitles$1.startDownload((JSONObject) this.first, (WorkEditDataPrepareProxy$invokeDownload3DSubTitles$1) this.second, this.flag);
                return;
        }
    }
}
