/*
 * LayoutSpec with two object slots named "value" and "block". On apply, it invokes the block with
 * the holder's getValue2() and the stored value.
 */
package com.callevex.android.inner;

public final class ValueBlockSpec extends LayoutSpec {
    /**
     * Shared spec declared with 0 params, 2 object slots and 1 primitive slot.
     */
    public static final ValueBlockSpec DEFAULT = new ValueBlockSpec(0, 2, 1);

    @Override
    public final String getParamName(int index) {
        // Indexes other than 0 and 1 fall back to the parent's names.
        if (index == 0) {
            return "value";
        }
        if (index == 1) {
            return "block";
        }
        return super.getParamName(index);
    }

    @Override
    public final void apply(Cursor2 cursor2, ViewHolderState holder, gv6 slots, OperationObserver observer) {
        Object value = cursor2.objectAt(0);
        // Slot 1 must hold a jo2, or the cast throws ClassCastException.
        jo2 block = (jo2) cursor2.objectAt(1);
        block.invoke(holder.getValue2(), value);
    }

    public ValueBlockSpec(int paramCount, int objectCount, int primitiveCount) {
        super(paramCount, objectCount, primitiveCount);
    }
}
