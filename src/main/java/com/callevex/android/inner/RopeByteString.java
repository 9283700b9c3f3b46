/*
 * A byte sequence built as a binary tree node that joins two child sequences end to end. Each
 * range operation (copy, hash, well-formedness state, write) either goes to the left child, goes
 * to the right child with the offset shifted by leftLength, or splits at the boundary and feeds
 * the left result into the right. Depth is one more than the deeper child's depth, and balance
 * compares the total length with a Fibonacci bound for that depth. The hash is computed lazily and
 * cached.
 */
package com.callevex.android.inner;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ByteSequence {
    /**
     * Entry d is the minimum length for a node of depth d to count as balanced; the table starts
     * 1, 1, 2, 3, 5, so depth 4 needs at least 5 bytes.
     */
    public static final int[] FIBONACCI_LENGTHS;
    public final ByteSequence left;
    public final ByteSequence right;
    public final int depth;
    public final int totalLength;
    public final int leftLength;
    /**
     * Zero means no hash has been computed yet; hashCode never stores 0.
     */
    public int cachedHash = 0;

    static {
        ArrayList lengths = new ArrayList();
        int current = 1;
        int previous = 1;
        // Fibonacci numbers until int overflow, then MAX_VALUE as the last bound
        while (current > 0) {
            lengths.add(Integer.valueOf(current));
            int next = previous + current;
            previous = current;
            current = next;
        }
        lengths.add(Integer.MAX_VALUE);
        FIBONACCI_LENGTHS = new int[lengths.size()];
        int index = 0;
        while (true) {
            int[] table = FIBONACCI_LENGTHS;
            if (index >= table.length) {
                break;
            }
            table[index] = ((Integer) lengths.get(index)).intValue();
            index++;
        }
    }

    public RopeByteString(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        int size = left.size();
        this.leftLength = size;
        this.totalLength = right.size() + size;
        this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        int otherHash;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) obj;
        int size = other.size();
        int length = this.totalLength;
        if (length != size) {
            return false;
        }
        if (length != 0) {
            // If both hashes are already known and differ, the sequences are unequal without
            // reading any bytes; if either hash is 0, the bytes are compared.
            if (this.cachedHash == 0 || (otherHash = other.peekCachedHash()) == 0 || this.cachedHash == otherHash) {
                LeafIterator thisIterator = new LeafIterator(this);
                ByteStringChunk thisChunk = thisIterator.next();
                LeafIterator otherIterator = new LeafIterator(other);
                ByteStringChunk otherChunk = otherIterator.next();
                int thisOffset = 0;
                int otherOffset = 0;
                int compared = 0;
                while (true) {
                    // Leaves are walked in lockstep, comparing the overlap of the current chunks;
                    // for example, chunks of 4 and 6 bytes against one chunk of 10 compare 4 bytes
                    // at other offset 0, then 6 bytes at other offset 4.
                    int thisRemaining = thisChunk.bytes.length - thisOffset;
                    int otherRemaining = otherChunk.bytes.length - otherOffset;
                    int min = Math.min(thisRemaining, otherRemaining);
                    // Each step uses up at least one chunk and resets its offset to 0, so at least
                    // one offset is always 0; when thisOffset is not 0, the comparison is turned
                    // around so the non-zero offset goes with its own chunk.
                    if (!(thisOffset == 0 ? thisChunk.rangeEquals(otherChunk, otherOffset, min) : otherChunk.rangeEquals(thisChunk, thisOffset, min))) {
                        return false;
                    }
                    compared += min;
                    if (compared >= length) {
                        // Going past the shared length means the chunk sizes disagree with size(),
                        // which is reported as an illegal state.
                        if (compared != length) {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    if (min == thisRemaining) {
                        thisChunk = thisIterator.next();
                        thisOffset = 0;
                    } else {
                        thisOffset += min;
                    }
                    if (min == otherRemaining) {
                        otherChunk = otherIterator.next();
                        otherOffset = 0;
                    } else {
                        otherOffset += min;
                    }
                }
            } else {
                return false;
            }
        }
        // Two empty sequences also end here, since equal zero sizes skip the comparison.
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.cachedHash;
        if (hash != 0) {
            return hash;
        }
        int length = this.totalLength;
        // Seeded with the length, then folded over all bytes from left to right through
        // partialHash.
        int computed = partialHash(length, 0, length);
        // 0 is remapped to 1 so that a computed hash is never mistaken for the not-yet-computed
        // marker.
        if (computed == 0) {
            computed = 1;
        }
        this.cachedHash = computed;
        return computed;
    }

    @Override
    public final Iterator iterator() {
        return new ByteStringIterator(this);
    }

    @Override
    public final void copyBytes(int sourceOffset, int targetOffset, int length, byte[] target) {
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (sourceOffset + length <= leftLength) {
            left.copyBytes(sourceOffset, targetOffset, length, target);
            return;
        }
        ByteSequence right = this.right;
        if (sourceOffset >= leftLength) {
            right.copyBytes(sourceOffset - leftLength, targetOffset, length, target);
            return;
        }
        // For example, with leftLength 10, sourceOffset 8 and length 5, 2 bytes come from the left
        // at 8 and 3 from the right at 0, written into target at targetOffset + 2.
        int leftPart = leftLength - sourceOffset;
        left.copyBytes(sourceOffset, targetOffset, leftPart, target);
        right.copyBytes(0, targetOffset + leftPart, length - leftPart, target);
    }

    @Override
    public final int getTreeDepth() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        return this.totalLength >= FIBONACCI_LENGTHS[this.depth];
    }

    @Override
    public final boolean isWellFormed() {
        // The left child's final state seeds the right child, so a sequence split across the
        // boundary is judged as a whole; a final state of 0 counts as well-formed.
        return this.right.partialWellFormedState(this.left.partialWellFormedState(0, 0, this.leftLength), 0, this.right.size()) == 0;
    }

    @Override
    public final int partialHash(int hash, int offset, int length) {
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (offset + length <= leftLength) {
            return left.partialHash(hash, offset, length);
        }
        ByteSequence right = this.right;
        if (offset >= leftLength) {
            return right.partialHash(hash, offset - leftLength, length);
        }
        int leftPart = leftLength - offset;
        // The left part's hash becomes the starting hash for the right part, so the running hash
        // continues across the boundary.
        return right.partialHash(left.partialHash(hash, offset, leftPart), 0, length - leftPart);
    }

    @Override
    public final int partialWellFormedState(int state, int offset, int length) {
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (offset + length <= leftLength) {
            return left.partialWellFormedState(state, offset, length);
        }
        ByteSequence right = this.right;
        if (offset >= leftLength) {
            return right.partialWellFormedState(state, offset - leftLength, length);
        }
        int leftPart = leftLength - offset;
        return right.partialWellFormedState(left.partialWellFormedState(state, offset, leftPart), 0, length - leftPart);
    }

    @Override
    public final int peekCachedHash() {
        // Returns 0 when hashCode has not run yet; equals relies on this.
        return this.cachedHash;
    }

    @Override
    public final String toUtf8String() throws UnsupportedEncodingException {
        int length = this.totalLength;
        byte[] bytes;
        if (length == 0) {
            bytes = Util.EMPTY_BYTE_ARRAY;
        } else {
            bytes = new byte[length];
            // Flattens the whole tree into one array before decoding it as UTF-8; the empty case
            // reuses a shared empty array.
            copyBytes(0, 0, length, bytes);
        }
        return new String(bytes, "UTF-8");
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final void writeTo(OutputStream outputStream, int offset, int length) {
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (offset + length <= leftLength) {
            left.writeTo(outputStream, offset, length);
            return;
        }
        ByteSequence right = this.right;
        if (offset >= leftLength) {
            right.writeTo(outputStream, offset - leftLength, length);
            return;
        }
        // Same split as copyBytes: the left child writes its tail, then the right child writes
        // from its start.
        int leftPart = leftLength - offset;
        left.writeTo(outputStream, offset, leftPart);
        right.writeTo(outputStream, 0, length - leftPart);
    }
}
