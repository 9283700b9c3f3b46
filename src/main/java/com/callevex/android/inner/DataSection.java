/*
 * u35 subclass with one shared instance, DATA, whose a copies the first argument from args to
 * writer and whose c names parameter 0 "data".
 */
package com.callevex.android.inner;

public final class DataSection extends u35 {
    public static final DataSection DATA = new DataSection(0, 1, 1);

    @Override
    public final void a(wu0 args, aa4 target, gv6 writer, fe unused) {
        Object objectAt = args.f(0);
        writer.J(objectAt);
    }

    @Override
    public final String c(int param) {
        String thisString;
        // Only parameter 0 gets the fixed name; every other index is resolved by u35's c.
        if (param != 0) {
            thisString = super.c(param);
        } else {
            thisString = "data";
        }
        return thisString;
    }

    public DataSection(int param1, int param2, int param3) {
        super(param1, param2, param3);
    }
}
