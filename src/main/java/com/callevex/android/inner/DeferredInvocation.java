/*
 * Wraps a stored call as a two-argument callback. invoke casts the first argument to a41 and
 * unboxes the second only as a type check. It then forwards the captured description, modifier,
 * path, derived flags and versionCount to one of two content functions chosen by kind, and returns
 * Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class DeferredInvocation implements TwoArgInvoker {
    public final int kind;
    public final String contentDescription;
    public final om4 modifier;
    public final String path;
    public final int index;
    public final int versionCount;


    /**
     * The trailing parameter becomes kind, so the branch selector is passed last.
     */
    public DeferredInvocation(String contentDescription, om4 modifier, String path, int index, int versionCount, int i) {
        this.kind = i;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.path = path;
        this.index = index;
        this.versionCount = versionCount;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                a41 composer = (a41) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of index is forced on before updateFlags: index 4 goes in as 5,
                // and index 5 stays 5. The default branch does the same.
                int flags = IntUtils.updateFlags(this.index | 1);
                t27.b(this.contentDescription, this.modifier, this.path, composer, flags, this.versionCount);
                return Unit.INSTANCE;
            default:
                a41 composer2 = (a41) obj;
                ((Integer) obj2).intValue();
                int flags2 = IntUtils.updateFlags(this.index | 1);
                PathComposables.content(this.contentDescription, this.modifier, this.path, composer2, flags2, this.versionCount);
                return Unit.INSTANCE;
        }
    }
}
