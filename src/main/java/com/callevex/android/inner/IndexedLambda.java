/*
 * Packs thirty one-argument functions into one class: lambdaId picks the branch in invoke. The
 * static INDEX_0 to INDEX_29 instances each fix one id and pass 1 to the superclass. Many branches
 * only cast the argument and return Unit, while others return a Boolean, a converted value or
 * null. Any id outside 0 to 28 falls to the default branch, which INDEX_29 uses.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

public final class IndexedLambda extends oq3 implements yn2 {
    /**
     * Every shared instance passes 1 as the first constructor argument; only the second, the id,
     * differs.
     */
    public static final IndexedLambda INDEX_0 = new IndexedLambda(1, 0);
    public static final IndexedLambda INDEX_1 = new IndexedLambda(1, 1);
    public static final IndexedLambda INDEX_10 = new IndexedLambda(1, 10);
    public static final IndexedLambda INDEX_11 = new IndexedLambda(1, 11);
    public static final IndexedLambda INDEX_12 = new IndexedLambda(1, 12);
    public static final IndexedLambda INDEX_13 = new IndexedLambda(1, 13);
    public static final IndexedLambda INDEX_14 = new IndexedLambda(1, 14);
    public static final IndexedLambda INDEX_15 = new IndexedLambda(1, 15);
    public static final IndexedLambda INDEX_16 = new IndexedLambda(1, 16);
    public static final IndexedLambda INDEX_17 = new IndexedLambda(1, 17);
    public static final IndexedLambda INDEX_18 = new IndexedLambda(1, 18);
    public static final IndexedLambda INDEX_19 = new IndexedLambda(1, 19);
    public static final IndexedLambda INDEX_2 = new IndexedLambda(1, 2);
    public static final IndexedLambda INDEX_20 = new IndexedLambda(1, 20);
    public static final IndexedLambda INDEX_21 = new IndexedLambda(1, 21);
    public static final IndexedLambda INDEX_22 = new IndexedLambda(1, 22);
    public static final IndexedLambda INDEX_23 = new IndexedLambda(1, 23);
    public static final IndexedLambda INDEX_24 = new IndexedLambda(1, 24);
    public static final IndexedLambda INDEX_25 = new IndexedLambda(1, 25);
    public static final IndexedLambda INDEX_26 = new IndexedLambda(1, 26);
    public static final IndexedLambda INDEX_27 = new IndexedLambda(1, 27);
    public static final IndexedLambda INDEX_28 = new IndexedLambda(1, 28);
    public static final IndexedLambda INDEX_29 = new IndexedLambda(1, 29);
    public static final IndexedLambda INDEX_3 = new IndexedLambda(1, 3);
    public static final IndexedLambda INDEX_4 = new IndexedLambda(1, 4);
    public static final IndexedLambda INDEX_5 = new IndexedLambda(1, 5);
    public static final IndexedLambda INDEX_6 = new IndexedLambda(1, 6);
    public static final IndexedLambda INDEX_7 = new IndexedLambda(1, 7);
    public static final IndexedLambda INDEX_8 = new IndexedLambda(1, 8);
    public static final IndexedLambda INDEX_9 = new IndexedLambda(1, 9);
    public final int lambdaId;

    public IndexedLambda(int i, int i2) {
        super(i);
        this.lambdaId = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Even branches that ignore their argument still cast it, so a non-null argument of the
        // wrong type throws ClassCastException. Branches that call longValue or read a field also
        // throw on null.
        int id = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0: {
                qk6 receiver = (qk6) obj;
                return unit;
            }
            case 1: {
                Context context = (Context) obj;
                // A null context throws here, before the instanceof check.
                Intrinsics.checkNotNullParameter(context, "it");
                // unwraps one level of ContextWrapper, null when there is none
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 2: {
                Configuration configuration = (Configuration) obj;
                return unit;
            }
            case 3: {
                ph2 event = (ph2) obj;
                // Cases 3 and 4 return constant answers, TRUE and FALSE, whatever the argument.
                return Boolean.TRUE;
            }
            case 4: {
                ub6 item = (ub6) obj;
                return Boolean.FALSE;
            }
            case 5: {
                qk6 receiver = (qk6) obj;
                en3[] properties = ok6.a;
                // Cases 5 and 9 differ only in the key passed with Unit to b on the receiver. The
                // receiver must also be a dk6, or the cast throws.
                pk6 key = mk6.r;
                ((dk6) receiver).b(key, unit);
                return unit;
            }
            case 6: {
                ((Number) obj).longValue();
                return unit;
            }
            case 7: {
                ((Number) obj).longValue();
                return unit;
            }
            case 8: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 9: {
                qk6 receiver = (qk6) obj;
                en3[] properties = ok6.a;
                pk6 key = mk6.q;
                ((dk6) receiver).b(key, unit);
                return unit;
            }
            case 10: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 11: {
                xr holder = (xr) obj;
                Handler handler = holder.getHandler();
                wr update = holder.n;
                // The update is not run inside invoke; it is posted to the holder's Handler and
                // runs when that handler's looper reaches it.
                handler.post(new yl(2, update));
                return unit;
            }
            case 12: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 13: {
                qk6 receiver = (qk6) obj;
                return unit;
            }
            case 14: {
                View view = (View) obj;
                return unit;
            }
            case 15: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 16:
                // Returns the argument itself, typed as i20; null passes through.
                return (i20) obj;
            case 17:
                ((e80) obj).I0();
                return unit;
            case 18: {
                zi7 state = (zi7) obj;
                return unit;
            }
            // The argument is cast first to e81 and then to es3, so it must be both before b is
            // called.
            case 19:
                ((es3) (e81) obj).b();
                return unit;
            case 20: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 21: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 22: {
                ie5 node = (ie5) obj;
                // The Context is read through t57.O with the node and the key en.b, so the node
                // must supply a Context there or the cast throws.
                k57 localKey = en.b;
                node.getClass();
                Object result;
                // TV devices (leanback) get a different value than other devices
                if (!((Context) t57.O(node, localKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    result = ph0.c;
                } else {
                    result = sh0.b;
                }
                return result;
            }
            case 23: {
                qk6 receiver = (qk6) obj;
                ok6.f(receiver, 0);
                return unit;
            }
            case 24: {
                // The packed value is first converted with zy0.a and qz0.t, and then four floats
                // are read from the result. The value from d goes first in the vt constructor,
                // followed by those from h, g and e.
                long converted = zy0.a(((zy0) obj).a, qz0.t);
                float first = zy0.h(converted);
                float second = zy0.g(converted);
                float third = zy0.e(converted);
                float fourth = zy0.d(converted);
                return new vt(fourth, first, second, third);
            }
            case 25: {
                ((Number) obj).longValue();
                return unit;
            }
            case 26:
                // The boolean is boxed, and a null argument fails instanceof and so yields true.
                return !((mm4) obj instanceof y31);
            case 27: {
                di5 scope = (di5) obj;
                return unit;
            }
            case 28: {
                qb1 value = (qb1) obj;
                // Returns the argument when it is a ub1, and null for any other qb1 or for null.
                return value instanceof ub1 ? (ub1) value : null;
            }
            default: {
                // Only reads the array field: a null argument throws NullPointerException,
                // otherwise Unit is returned.
                float[] values = ((ne4) obj).a;
                return unit;
            }
        }
    }
}
