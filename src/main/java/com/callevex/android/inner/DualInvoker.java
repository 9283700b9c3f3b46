/*
 * Two-argument callback whose behaviour is fixed by the constructor that built it. The first
 * constructor sets kind 0 and renders the export settings dialog content. The second sets kind 1
 * and reports an animation scene failure. The same fields hold different types for each kind, so
 * invoke casts them by kind, and each constructor and its branch in invoke must agree on which
 * slot holds each value.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3dCinema$1;

import java.io.Serializable;
import java.util.HashMap;

public final class DualInvoker implements TwoArgInvoker {

    /**
     * 0 for the dialog constructor and 1 for the animation constructor; it is set only in the
     * constructors.
     */
    public final int kind;
    public final String label;
    public final Object arg4;
    public final Serializable arg1;
    public final Serializable arg2;
    public final Object arg3;
    public final Object arg5;

    @Override
    public Object invoke(Object obj0, Object obj1) {
        switch (this.kind) {
            case 0: {
                om4 modifier = (om4) this.arg4;
                String event = (String) this.arg1;
                String eventId = (String) this.arg2;
                String format = (String) this.arg3;
                Function0 action = (Function0) this.arg5;
                // For kind 0 the first argument is the composer and the second an Integer, whose
                // getClass() call throws if it is null.
                a41 composer = (a41) obj0;
                ((Integer) obj1).getClass();
                int n = IntUtils.normalizeFlags(196657);
                UiUtils.ExportSettingsDialogContent(this.label, modifier, event, eventId, format, action, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                HashMap animSet = (HashMap) this.arg1;
                ValueHolder5 random = (ValueHolder5) this.arg2;
                WorkEditDataPrepareProxy keyFrames = (WorkEditDataPrepareProxy) this.arg3;
                Counter drawCount = (Counter) this.arg4;
                ValueHolder5 progress = (ValueHolder5) this.arg5;
                // For kind 1 the first argument is the player index and the second the animation
                // file; unboxing a null index throws NullPointerException.
                int playerIndex = (Integer) obj0;
                String animFile = (String) obj1;
                // Everything captured at construction is passed along with the two call arguments,
                // so the failure handler sees the animation set, key frames, counter and progress
                // holders from the creating scope.
                return WorkEditDataPrepareProxy$invokeDownload3dCinema$1.onAnimSceneFailure(animSet, this.label, random, keyFrames, drawCount, progress, playerIndex, animFile);
            }
        }
    }

    public DualInvoker(String label, om4 modifier, String event, String eventId, String format, Function0 action, int flags) {
        this.kind = 0;
        this.label = label;
        this.arg4 = modifier;
        this.arg1 = event;
        this.arg2 = eventId;
        this.arg3 = format;
        this.arg5 = action;
    }

    public DualInvoker(HashMap animSet, String label, ValueHolder5 random, WorkEditDataPrepareProxy keyFrames, Counter drawCount, ValueHolder5 progress) {
        this.kind = 1;
        this.arg1 = animSet;
        this.label = label;
        this.arg2 = random;
        this.arg3 = keyFrames;
        this.arg4 = drawCount;
        this.arg5 = progress;
    }
}
