/*
 * Adapts one of two refreshPlayingScript lambdas of Ai2dShowActivity to a Kotlin Function1,
 * choosing between them by kind each time it is invoked. Both branches get the same activity,
 * state holder and script list captured at construction; only the argument type differs.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.brinotia.threedimen.Ai2dShowActivity;

import java.util.List;

public final class Ai2dScriptCallback implements Function1 {
    public final Ai2dShowActivity activity;
    public final int kind;
    public final ValueHolder5 state;
    public final List scripts;

    public Ai2dScriptCallback(Ai2dShowActivity ai2dShowActivity, ValueHolder5 valueHolder5, List list, int i) {
        this.kind = i;
        this.activity = ai2dShowActivity;
        this.state = valueHolder5;
        this.scripts = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.scripts;
        Ai2dShowActivity ai2dShowActivity = this.activity;
        ValueHolder5 valueHolder5 = this.state;
        // Kind 0 casts the argument to PlayScriptDetail and any other kind casts it to PlayScript,
        // so passing the other type throws ClassCastException.
        switch (i) {
            case 0:
                return Ai2dShowActivity.refreshPlayingScript$lambda$4$lambda$3(ai2dShowActivity, valueHolder5, list, (PlayScriptDetail) obj);
            default:
                return Ai2dShowActivity.refreshPlayingScript$lambda$1$lambda$0(ai2dShowActivity, valueHolder5, list, (PlayScript) obj);
        }
    }
}
