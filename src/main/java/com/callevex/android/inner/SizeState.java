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
    public final Lazy vertexLazy;
    public final Lazy indexLazy;
    public final Lazy texCoordLazy;
    public int programId;
    public int textureId;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;

    /**
     * The handle fields start at -1 and programId and textureId at 0. The vertex, index and
     * texture coordinate buffers are computed on first access.
     */
    public SizeState(Size size) {
        this.size = size;
        // Four corners of three floats each, with z at 0: top-left, bottom-left, bottom-right,
        // top-right.
        this.vertexLazy = LazyKt.lazy(() -> floatBuffer(new float[]{-1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f}));
        // Two triangles, 0-1-2 and 0-3-2, over those corners.
        this.indexLazy = LazyKt.lazy(() -> {
            IntBuffer indices = IntBuffer.allocate(6).put(new int[]{0, 1, 2, 0, 3, 2});
            indices.position(0);
            return indices;
        });
        // Two texture coordinates per corner, in the same corner order.
        this.texCoordLazy = LazyKt.lazy(() -> floatBuffer(new float[]{0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f}));
        this.positionHandle = -1;
        this.texCoordHandle = -1;
        this.textureHandle = -1;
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
