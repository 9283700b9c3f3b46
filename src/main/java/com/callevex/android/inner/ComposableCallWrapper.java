/*
 * Holds the fifteen values passed to its constructor and, each time invoke is called with two
 * arguments, passes all of them in constructor order to ah7.b. It also passes the caller's a41 and
 * two ints derived from changed and changed1, then returns Unit.INSTANCE. The stored fields are
 * final, so every call forwards the same values.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ComposableCallWrapper extends oq3 implements jo2 {
    public final g21 composableLambda;
    public final int changed1;
    public final q65 valueProvider;
    public final int changed;
    public final om4 modifier;
    public final float weight;
    public final jo2 fifth;
    public final boolean enabledFlag;
    public final jo2 seventh;
    public final jo2 first;
    public final lo2 third;
    public final jo2 second;
    public final jo2 sixth;
    public final jo2 fourth;
    public final jo2 eighth;

    public ComposableCallWrapper(om4 modifier, jo2 first, jo2 second, lo2 third,
                                 jo2 fourth, jo2 fifth, jo2 sixth,
                                 jo2 seventh, boolean enabledFlag, float weight,
                                 g21 composableLambda, jo2 eighth,
                                 q65 valueProvider, int changed, int changed1) {
        // Passes 2 to the oq3 constructor, the same count as the parameters that invoke takes.
        super(2);
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.enabledFlag = enabledFlag;
        this.weight = weight;
        this.composableLambda = composableLambda;
        this.eighth = eighth;
        this.valueProvider = valueProvider;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an a41 and the second a Number, else these casts throw
        // ClassCastException.
        a41 composer1 = (a41) obj;
        ((Number) obj2).intValue();


        // The low bit is forced on in changed before conversion, e.g. a stored 6 is passed as 7;
        // changed1 goes through unmodified.
        int n0 = IntUtils.n0(this.changed | 1);
        int n = IntUtils.n0(this.changed1);

        // The composer and the two converted ints come after all the stored fields in the argument
        // list.
        ah7.b(this.modifier, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.enabledFlag, this.weight, this.composableLambda, this.eighth, this.valueProvider, composer1, n0, n);

        return Unit.INSTANCE;
    }
}
