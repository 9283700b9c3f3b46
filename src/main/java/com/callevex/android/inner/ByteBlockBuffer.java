/*
 * Keeps a raw byte array viewed as equal-size blocks and copies one block at a time into a
 * caller-supplied buffer.
 */
package com.callevex.android.inner;

public final class ByteBlockBuffer extends BlockSource {
    public byte[] data;

    @Override
    public final byte[] getData() {
       return this.data;
    }

    @Override
    public final byte[] readBlock(int index, byte[] out) {
        byte[] data = this.data;
        int blockSize = this.blockSize;
        // Block i starts at i * blockSize, so with blockSize 16 and index 3 this copies bytes 48
        // to 63; out must hold at least blockSize bytes.
        System.arraycopy(data, index * blockSize, out, 0, blockSize);
        return out;
    }

    public ByteBlockBuffer(int kind, int blockSize, int size) {
        super(kind, blockSize, size);
    }
}
