/*
 * Immutable selection request holding start and end; a applies it to a y12 after both bounds go
 * through MathUtils.m, and equality covers both ints.
 */
package com.callevex.android.inner;

public final class SetSelectionCommand implements o12
{

    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void a(y12 obj)
    {

        int length = obj.a.a();
        int startValue = this.start;
        // obj.a.a() is read again for each bound, and each bound goes through MathUtils.m with 0
        // and that value.
        int clampedStart = MathUtils.m(startValue, 0, length);
        length = obj.a.a();
        int endValue = this.end;
        int clampedEnd = MathUtils.m(endValue, 0, length);

        // The smaller result always comes first in f, so reversed input such as start 7, end 3
        // arrives as (3, 7) when m leaves both unchanged; equal values take the else branch with
        // the same outcome.
        if (clampedStart < clampedEnd) {

            obj.f(clampedStart, clampedEnd);
        } else {
            obj.f(clampedEnd, clampedStart);
        }

    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SetSelectionCommand)) {
            return false;
        }

        SetSelectionCommand command = (SetSelectionCommand) other;

        int ownValue = this.start;
        int otherValue = command.start;
        if (ownValue != otherValue) {
            return false;
        }

        ownValue = this.end;
        otherValue = command.end;
        if (ownValue == otherValue) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int startValue = this.start;

        int endValue = this.end;

        // Example: start 2 and end 5 give 2 * 31 + 5 = 67.
        return startValue * 31 + endValue;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SetSelectionCommand(start=");
        int value = this.start;
        builder.append(value);
        builder.append(", end=");
        value = this.end;
        builder.append(value);
        char closing = ')';
        builder.append(closing);

        String result = builder.toString();
        return result;
    }
}
