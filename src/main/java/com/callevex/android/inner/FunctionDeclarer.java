/*
 * Acts as a one-argument callback that configures a SignatureBuilder2 receiver with the stored
 * name; the stored index chooses the call. Indexes 0, 5 and any other value set the return type
 * with one STANDARD qualifier, 1 sets it with two, 3 and 4 add a parameter with one qualifier, and
 * 2 adds a parameter with two. Every branch returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class FunctionDeclarer implements Function1 {
    public final String name;
    public final int index;

    public FunctionDeclarer(String name, int i) {
        this.index = i;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0, 5 and default make the same call, and so do cases 3 and 4, so several index
        // values give identical behaviour.
        switch (this.index) {
            case 0:
                SignatureBuilder2 function = (SignatureBuilder2) obj;
                // A null argument throws here, before any builder call; an argument of another
                // type fails earlier, at the cast, with ClassCastException.
                Intrinsics.checkNotNullParameter(function, "$this$function");
                function.setReturnTypeWithAnnotations(this.name, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            case 1:
                SignatureBuilder2 function2 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function2, "$this$function");
                function2.setReturnTypeWithAnnotations(this.name, Qualifiers.STANDARD, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            case 2:
                SignatureBuilder2 function3 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function3, "$this$function");
                function3.addParameter(this.name, Qualifiers.STANDARD, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            case 3:
                SignatureBuilder2 function4 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function4, "$this$function");
                function4.addParameter(this.name, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            case 4:
                SignatureBuilder2 function5 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function5, "$this$function");
                function5.addParameter(this.name, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            case 5:
                SignatureBuilder2 function6 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function6, "$this$function");
                function6.setReturnTypeWithAnnotations(this.name, Qualifiers.STANDARD);
                return Unit.INSTANCE;
            default:
                SignatureBuilder2 function7 = (SignatureBuilder2) obj;
                Intrinsics.checkNotNullParameter(function7, "$this$function");
                function7.setReturnTypeWithAnnotations(this.name, Qualifiers.STANDARD);
                return Unit.INSTANCE;
        }
    }
}
