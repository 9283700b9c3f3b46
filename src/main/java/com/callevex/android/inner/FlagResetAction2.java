/*
 * Two-argument callback bound to an AlbumRecomViewModel and a key. Every kind first marks that key
 * as not loading in loadingStates. Kinds 1 and 2 then call resetState, while kind 0 and any other
 * value set isRefreshing to false. Each branch returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class FlagResetAction2 implements TwoArgInvoker {

    public final AlbumRecomViewModel owner;
    public final int kind;
    public final String key;

    public FlagResetAction2(AlbumRecomViewModel albumRecomViewModel,String str,int mode){
        kind=mode;
        owner=albumRecomViewModel;
        key=str;
    }


    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        ((Integer) first).intValue();
        String unused = (String) second;
        switch (kind) {
            case 0:
                // A null second argument throws here, in every branch, before any state changes.
                Intrinsics.checkNotNullParameter(second, "<unused var>");
                this.owner.loadingStates.put(this.key, false);
                this.owner.isRefreshing.setValue(Boolean.FALSE);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(second, "<unused var>");
                this.owner.loadingStates.put(this.key, false);
                this.owner.resetState();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(second, "<unused var>");
                this.owner.loadingStates.put(this.key, false);
                this.owner.resetState();
                break;
            default:
                Intrinsics.checkNotNullParameter(second, "<unused var>");
                this.owner.loadingStates.put(this.key, false);
                this.owner.isRefreshing.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }

}
