/*
 * A LayoutSpec with one named parameter, distance at index 0. Its apply passes the cursor's int at
 * index 0 to a() on the context and ignores the other arguments.
 */
package com.callevex.android.inner;

public final class DistanceAxisSpec extends LayoutSpec {
    public static final DistanceAxisSpec DEFAULT = new DistanceAxisSpec(1, 0, 2);

    public DistanceAxisSpec(int version, int offset, int length) {
        super(version, offset, length);
    }

    @Override
    public final String paramName(int index) {
        switch (index) {
            case 0:
                return "distance";
            default:
                return super.paramName(index);
        }
    }

    @Override
    public final void apply(Cursor2 cursor, ViewHolderState offset, gv6 context, ChangeTracker length) {
        context.a(cursor.intAt(0));
    }
}
