package com.callevex.android.inner;

import kotlin.Unit;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDraftDataPrepare$2;

/**
 * Kind 0 passes an Integer and a String to the subtitle voice failure handler. Any other kind
 * ignores its arguments.
 */
public final class PrepareDraftFunction implements TwoArgInvoker {
    public final int kind;

    public PrepareDraftFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$2.onSubtitleVoiceFailure((Integer) obj, (String) obj2);
            // Both arguments must be non-null Longs, or the casts and getClass calls throw before
            // Unit.INSTANCE is returned.
            default:
                ((Long) obj).getClass();
                ((Long) obj2).getClass();
                return Unit.INSTANCE;
        }
    }
}
