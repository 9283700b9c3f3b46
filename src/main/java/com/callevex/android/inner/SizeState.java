package com.callevex.android.inner;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class SizeState {
    public final Size size;
    public final Lazy widthLazy;
    public final Lazy heightLazy;
    public final Lazy ratioLazy;
    public int minWidth;
    public int minHeight;
    public int selectedWidth;
    public int selectedHeight;
    public int selectedIndex;

    /**
     * The selected fields start at -1 and the min fields at 0. Width, height and ratio are
     * computed on first access.
     */
    public SizeState(Size size) {
        this.size = size;
        // Four corners of three floats each, with z at 0: top-left, bottom-left, bottom-right,
        // top-right.
        this.widthLazy = LazyKt.lazy(() -> floatBuffer(new float[]{-1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f}));
        // Two triangles, 0-1-2 and 0-3-2, over those corners.
        this.heightLazy = LazyKt.lazy(() -> {
            IntBuffer indices = IntBuffer.allocate(6).put(new int[]{0, 1, 2, 0, 3, 2});
            indices.position(0);
            return indices;
        });
        // Two texture coordinates per corner, in the same corner order.
        this.ratioLazy = LazyKt.lazy(() -> floatBuffer(new float[]{0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f}));
        this.selectedWidth = -1;
        this.selectedHeight = -1;
        this.selectedIndex = -1;
    }

    /**
     * A direct, native-order buffer holding values, rewound to the start.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
