/*
 * Stores a width, height and offset; setup accepts them only while the inherited id is still -1.
 */
package com.callevex.android.inner;

public abstract class SetupBase extends Destructible {
    public int width;
    public int height;
    public int offset;

    public abstract BufferMode createSpec();

    /**
     * The arguments run height, offset, width, which differs from the field order.
     */
    public final void setup(int height, int offset, int width) {
        if (id != -1) {
            throw new IllegalStateException("Already set up");
        }
        this.height = height;
        this.offset = offset;
        this.width = width;
    }

    public SetupBase() {
    }

    public SetupBase(int i) {
        super(i);
    }
}
