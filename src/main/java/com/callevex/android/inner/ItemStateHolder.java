/*
 * Keeps the latest insets and visibility for one type key in two mutable states and serves the
 * insets as km8 minimum and maximum sizes. update copies both values from a WindowInsetsHolder
 * when the mask allows it, and every getter and toString read the current Insets2 from valueState.
 */
package com.callevex.android.inner;

public final class ItemStateHolder implements km8 {
    public final String label;
    public final int key;
    public final MutableState2 valueState;
    public final MutableState2 visibleState;

    public ItemStateHolder(int i, String str) {
        this.key = i;
        this.label = str;
        ViewCompositionStrategies neverEqualPolicy = ViewCompositionStrategies.f;
        // Starts with Insets2.e and visible true until the first update.
        this.valueState = MathUtils.M(Insets2.e, neverEqualPolicy);
        this.visibleState = MathUtils.M(Boolean.TRUE, neverEqualPolicy);
    }

    /**
     * The getters map min width to d, max width to a, min height to b and max height to c; the
     * density and layout direction arguments are ignored.
     */
    @Override // com.callevex.android.inner.km8
    public final int getMinWidth(Measurer density) {
        return getState().d;
    }

    @Override // com.callevex.android.inner.km8
    public final int getMaxWidth(Measurer measurer, nr3 layoutDirection) {
        return getState().a;
    }

    @Override // com.callevex.android.inner.km8
    public final int getMinHeight(Measurer density) {
        return getState().b;
    }

    @Override // com.callevex.android.inner.km8
    public final int getMaxHeight(Measurer measurer, nr3 layoutDirection) {
        return getState().c;
    }

    public final Insets2 getState() {
        return (Insets2) this.valueState.getValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity is the key alone: two holders with the same key but different labels are equal,
        // which matches hashCode.
        return (obj instanceof ItemStateHolder) && this.key == ((ItemStateHolder) obj).key;
    }

    public final void update(WindowInsetsHolder windowInsetsHolder, int i) {
        // Example: with key 8, mask 3 skips (3 & 8 is 0), while mask 10 or mask 0 updates both
        // states.
        int type = this.key;
        // a non-zero mask only updates when it contains this holder's type
        if (i != 0 && (i & type) == 0) {
            return;
        }
        this.valueState.setValue(windowInsetsHolder.impl.f(type));
        this.visibleState.setValue(Boolean.valueOf(windowInsetsHolder.impl.p(type)));
    }

    public final int hashCode() {
        return this.key;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder().append(this.label).append('(');
        builder.append(getState().a);
        builder.append(", ");
        builder.append(getState().b);
        builder.append(", ");
        builder.append(getState().c);
        builder.append(", ");
        // Produces label(a, b, c, d), with q30.p appending d and the closing parenthesis.
        return q30.p(builder, getState().d, ')');
    }
}
