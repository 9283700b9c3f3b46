/*
 * Stores strings as String, ByteSequence or raw byte arrays and converts between forms on access.
 * get decodes bytes to a String and stores that String back only when the bytes are valid UTF-8.
 * getByteString encodes to a ByteStringChunk and stores it back unless the slot already held a
 * ByteSequence. So a slot's stored form depends on which accessor ran last. Every call that
 * changes the size increments modCount, so AbstractList iterators fail fast. set leaves modCount
 * alone because it does not change the size.
 */
package com.callevex.android.inner;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** Holds strings as String, byte sequences or raw UTF-8 bytes and converts them on access. */
public final class LazyUtf8StringList extends AbstractList implements RandomAccess, LazyStringSource {
    /**
     * Read-only wrapper built once in the static block below, around a new empty instance.
     */
    public static final ReadOnlyStringList EMPTY_VIEW;
    /**
     * Elements may be String, ByteSequence or byte[] mixed together. Each accessor branches on the
     * runtime type and treats anything that is neither String nor ByteSequence as byte[].
     */
    public final ArrayList list;

    static {
        LazyUtf8StringList lazyStringList = new LazyUtf8StringList();
        EMPTY_VIEW = new ReadOnlyStringList(lazyStringList);
    }

    public LazyUtf8StringList() {
        this.list = new ArrayList<>();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by delegating to the indexed addAll, so both paths share the LazyStringSource
        // handling and the modCount bump.
        return addAll(this.list.size(), collection);
    }

    /**
     * Presizes the backing list to the source's size, then copies through addAll, so the source's
     * raw entries come over without being decoded.
     */
    public LazyUtf8StringList(LazyStringSource source) {
        this.list = new ArrayList<>(source.size());
        addAll(source);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        if (collection instanceof LazyStringSource) {
            // Another lazy list is read through its unmodifiable list of stored entries, so
            // elements keep their byte or String form instead of being decoded through get.
            collection = ((LazyStringSource) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(index, collection);
        // modCount increases even when the collection was empty and nothing was added.
        this.modCount++;
        return addAll;
    }

    @Override
    public final void add(int index, Object obj) {
        // Only Strings are accepted here; any other type fails the cast before the list changes.
        // Byte forms are added through addByteString instead.
        String str = (String) obj;
        this.list.add(index, str);
        this.modCount++;
    }

    @Override
    public final void clear() {
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final ByteSequence getByteString(int i) {
        ByteSequence byteSequence;
        ArrayList arrayList = this.list;
        Object obj = arrayList.get(i);
        if (obj instanceof ByteSequence) {
            byteSequence = (ByteSequence) obj;
        } else if (obj instanceof String) {
            try {
                byteSequence = new ByteStringChunk(((String) obj).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new RuntimeException("UTF-8 not supported?", e);
            }
        } else {
            // Raw bytes are copied into a new array before wrapping, so the chunk does not share
            // the stored array.
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            byte[] copy = new byte[length];
            System.arraycopy(bytes, 0, copy, 0, length);
            byteSequence = new ByteStringChunk(copy);
        }
        // A String or byte[] slot is replaced by its encoded chunk, so a second call returns the
        // same chunk without encoding again.
        if (byteSequence != obj) {
            arrayList.set(i, byteSequence);
        }
        return byteSequence;
    }

    @Override
    public final Object get(int i) {
        ArrayList arrayList = this.list;
        Object obj = arrayList.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj;
            String s = byteSequence.toUtf8String();
            // Invalid UTF-8 stays stored as the sequence, keeping the exact original bytes for
            // getByteString, at the cost of decoding again on every get.
            if (byteSequence.isValidUtf8()) {
                arrayList.set(i, s);
            }
            return s;
        }
        byte[] bytes = (byte[]) obj;
        byte[] emptyBytes = ByteArrays.EMPTY;
        String str;
        try {
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
        // Cache the decoded string only when the bytes are complete, valid UTF-8
        if (UiUtils.findInvalidUtf8Index(0, bytes.length, bytes) == 0) {
            arrayList.set(i, str);
        }
        return str;
    }

    @Override
    public final void addByteString(ByteStringChunk chunk) {
        // Appends the chunk as it is, without the String cast that add applies.
        this.list.add(chunk);
        this.modCount++;
    }

    @Override
    public final ReadOnlyStringList getUnmodifiableView() {
        return new ReadOnlyStringList(this);
    }

    @Override
    public final Object remove(int i) {
        // The removed element is returned as a String whatever form it was stored in; byte forms
        // are decoded as UTF-8.
        Object remove = this.list.remove(i);
        this.modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteSequence) {
            return ((ByteSequence) remove).toUtf8String();
        }
        byte[] bytes = (byte[]) remove;
        byte[] emptyBytes = ByteArrays.EMPTY;
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        // The new String replaces the slot outright, but the previous element is returned decoded
        // to a String. modCount stays unchanged because the size does not change.
        Object previous = this.list.set(i, str);
        if (previous instanceof String) {
            return (String) previous;
        }
        if (previous instanceof ByteSequence) {
            return ((ByteSequence) previous).toUtf8String();
        }
        byte[] bytes = (byte[]) previous;
        byte[] emptyBytes = ByteArrays.EMPTY;
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
