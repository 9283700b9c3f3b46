/*
 * Adapts a stored two-argument content function to a three-argument item callback: invoke checks
 * the item scope, reads an int of flags, and either calls N() on the composer and returns early or
 * runs content with the composer and 0. Both switch branches are identical, so lambdaId does not
 * change the behavior.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ComposableItemLambda implements lo2 {
    public final int lambdaId;
    public final jo2 content;

    public ComposableItemLambda(int i, jo2 content) {
        this.lambdaId = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.lambdaId) {
            case 0:
                ot3 itemScope = (ot3) obj;
                a41 composer = (a41) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Only flags with bit 16 set and bit 1 clear reach the z() check: 16 gives 16 and
                // enters it, while 17 gives 17 and 0 gives 0, so both of those go straight to
                // content.
                if ((iIntValue & 17) == 16) {
                    g41 composerImpl = (g41) composer;
                    if (composerImpl.z()) {
                        composerImpl.N();
                        return Unit.INSTANCE;
                    }
                }
                this.content.invoke(composer, 0);
                return Unit.INSTANCE;
            default:
                ot3 itemScope2 = (ot3) obj;
                a41 composer2 = (a41) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope2, "$this$item");
                if ((iIntValue2 & 17) == 16) {
                    g41 composerImpl2 = (g41) composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.N();
                        return Unit.INSTANCE;
                    }
                }
                this.content.invoke(composer2, 0);
                return Unit.INSTANCE;
        }
    }
}
