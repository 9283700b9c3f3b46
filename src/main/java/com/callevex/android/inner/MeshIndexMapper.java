/*
 * Wraps a jME3 Mesh for IndexedBufferBase: the constructor passes the mesh's vertex count and mode
 * up and sets indexCount from the triangle count, and mapIndex and getBuffer defer to the mesh's
 * index buffer.
 */
package com.callevex.android.inner;

import com.jme3.scene.Mesh;

import java.nio.Buffer;

public final class MeshIndexMapper extends IndexedBufferBase {
    public final j73 indexBuffer;

    public MeshIndexMapper(Mesh mesh) {
        super(mesh.getVertexCount(), mesh.getMode());
        this.indexBuffer = mesh.getIndexBuffer();
        // Number of indices depends on how many vertices each primitive of the mode uses.
        switch (mesh.getMode().ordinal()) {
            case 0:
                indexCount = mesh.getTriangleCount();
                return;
            case 1:
            case 2:
            case 3:
                indexCount = 2 * mesh.getTriangleCount();
                return;
            case 4:
            case 5:
            case 6:
                // For example, 10 triangles under mode ordinal 4, 5 or 6 give 30; ordinals above 6
                // reach the default and throw.
                indexCount = 3 * mesh.getTriangleCount();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int mapIndex(int i) {
        i = super.mapIndex(i);
        return this.indexBuffer.c(i);
    }

    @Override
    public final Buffer getBuffer() {
        return indexBuffer.d();
    }
}
