/*
 * Declares a chain of comparison steps over comparator-ordered objects, ints and booleans, ending
 * in getResult for the int outcome. Three instances are shared: ACTIVE, plus LESS and GREATER,
 * which are built with -1 and 1.
 */
package com.callevex.android.inner;

import java.util.Comparator;

/**
 * 链式比较的结果。
 */
public abstract class ComparisonResult {

    public static final ActiveComparisonResult ACTIVE =
            new ActiveComparisonResult();
    public static final EmptySortedRangeView LESS =
            new EmptySortedRangeView(-1);
    public static final EmptySortedRangeView GREATER =
            new EmptySortedRangeView(1);

    public abstract ComparisonResult compareWith(Object left, Object right, Comparator comparator);

    public abstract ComparisonResult compare(int left, int right);

    public abstract ComparisonResult thenFalse(boolean left, boolean right);

    public abstract ComparisonResult thenTrue(boolean left, boolean right);

    public abstract int getResult();
}
