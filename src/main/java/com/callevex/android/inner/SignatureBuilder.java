/*
 * Fills a signature builder from a stored name and type name, with the variant code choosing the
 * qualifier layout. Each branch calls builder.a one to three times, each time with a qualifier
 * array built from co5.a, co5.b and co5.c. It then calls builder.c once. Variants 0 to 3 pass name
 * to builder.c, while variant 4 and the default pass typeName.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
/**
 * Each variant registers name and typeName on the builder, with a fixed qualifier pattern, and
 * returns Unit.INSTANCE.
 */
public final class SignatureBuilder implements yn2 {
    public final int variant;
    public final String name;
    public final String typeName;

    public SignatureBuilder(String name, String typeName, int variant) {
        this.variant = variant;
        this.name = name;
        this.typeName = typeName;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        SignatureBuilder2 builder = (SignatureBuilder2) obj;
        switch (variant) {
            case 0: {
                // Every branch first checks the builder argument for null through the Kotlin
                // intrinsic.
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                of3[] qualifiers = new of3[4];
                of3[] single = new of3[1];
                of3 qualifierB = co5.b;
                single[0] = qualifierB;
                qualifiers[0] = qualifierB;
                qualifiers[1] = qualifierB;
                String name = this.name;
                // Variant 0: name gets [b]; typeName gets [b, b, a, a], filled before the call;
                // then builder.c gets name with co5.a.
                builder.a(name, single);
                of3 qualifierA = co5.a;
                qualifiers[2] = qualifierA;
                qualifiers[3] = qualifierA;
                builder.a(this.typeName, qualifiers);
                builder.c(name, qualifierA);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                of3[] returned = new of3[1];
                of3[] qualifiers = new of3[3];
                of3[] single = new of3[1];
                of3 qualifierB = co5.b;
                single[0] = qualifierB;
                qualifiers[0] = qualifierB;
                qualifiers[1] = qualifierB;
                qualifiers[2] = qualifierB;
                String name = this.name;
                // Variant 1: name gets [b] and typeName gets [b, b, b]. Then builder.c gets name
                // with a one-element array holding co5.b, not a single qualifier.
                builder.a(name, single);
                returned[0] = qualifierB;
                builder.a(this.typeName, qualifiers);
                builder.c(name, returned);
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                of3[] qualifiers = new of3[4];
                of3[] single = new of3[1];
                of3 qualifierB = co5.b;
                single[0] = qualifierB;
                qualifiers[0] = qualifierB;
                qualifiers[1] = qualifierB;
                String name = this.name;
                // Variant 2: name gets [b], typeName gets [b, b, c, a], and builder.c gets name
                // with co5.a.
                builder.a(name, single);
                qualifiers[2] = co5.c;
                of3 qualifierA = qualifiers[3] = co5.a;
                builder.a(this.typeName, qualifiers);
                builder.c(name, qualifierA);
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                of3[] qualifiers = new of3[4];
                of3[] single = new of3[1];
                qualifiers[0] = single[0] = co5.b;
                String name = this.name;
                // Variant 3 registers name twice, first with [b] and then with [c]. Then typeName
                // gets [b, c, c, a], and builder.c gets name with co5.a.
                builder.a(name, single);
                of3[] second = new of3[1];
                of3 qualifierC = co5.c;
                second[0] = qualifierC;
                qualifiers[1] = qualifierC;
                qualifiers[2] = qualifierC;
                builder.a(name, second);
                of3 qualifierA = qualifiers[3] = co5.a;
                builder.a(this.typeName, qualifiers);
                builder.c(name, qualifierA);
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                of3[] returned = new of3[2];
                of3[] single = new of3[1];
                of3 qualifierC = single[0] = co5.c;
                // Variant 4: name gets [c], and typeName goes only to builder.c, with [b, c].
                builder.a(this.name, single);
                returned[0] = co5.b;
                returned[1] = qualifierC;
                builder.c(this.typeName, returned);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                // Any other variant: name gets [a], and builder.c gets typeName with [b, c].
                of3[] single = {co5.a};
                builder.a(this.name, single);
                of3[] returned = {co5.b, co5.c};
                builder.c(this.typeName, returned);
                return Unit.INSTANCE;
            }
        }
    }

}
