/*
 * Shared base whose four fields take different roles per method. They serve as a cursor over a
 * SlotTable with modification checks and removal, as an offset and length into a ByteBuffer in
 * readShort, and as a view tag key, tag class and SDK level in setTagAndDelegate. Subclasses
 * supply readTag, writeTag and valuesEqual.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class TagIterator {

    /**
     * 迭代的数据集；在其他用法中存放缓冲区或标签类型
     */
    public Object collection;

    /**
     * 游标，即下次要迭代的索引；也用作视图标签的键
     */
    public int cursor;

    /**
     * 上次迭代过的元素索引，-1表示没有可删除的元素
     */
    public int lastReturned;

    public int expectedModCount;

    /**
     * Creates the DraftElementRoot instance on the first construction; the int constructor skips
     * this.
     */
    public TagIterator() {
        if (DraftElementRoot.instance == null) {
            DraftElementRoot.instance = new DraftElementRoot();
        }
    }


    // if the index is within the length, read the short at the offset, otherwise return 0
    public int readShort(int index) {
        // Example: with lastReturned 8 and expectedModCount 4, index 2 reads the short at byte 10,
        // and index 4 returns 0.
        if (index < this.expectedModCount) {
            return ((ByteBuffer) this.collection).getShort(this.lastReturned + index);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((SlotTable) this.collection).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract Object readTag(View view);

    public abstract void writeTag(View view, Object value);

    public void skipInvalid() {
        // Slots with a negative flag are passed over, so the cursor stops at the next slot with a
        // non-negative flag or at the end.
        while (this.cursor < ((SlotTable) this.collection).size && ((SlotTable) this.collection).flags[this.cursor] < 0) {
            ++this.cursor;
        }
    }

    public void setTagAndDelegate(View v, Object value) {
        // From the SDK level held in lastReturned upward the subclass writes the tag itself; below
        // it the value is stored with View.setTag under the key in cursor.
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            this.writeTag(v, value);
            return;
        }
        Object current;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            current = this.readTag(v);
        } else {
            current = v.getTag(this.cursor);
            // A stored tag whose class differs from the one held in collection counts as absent.
            if (!((Class) this.collection).isInstance(current)) {
                current = null;
            }
        }

        if (this.valuesEqual(current, value)) {
            View.AccessibilityDelegate delegate = ViewCompat.getAccessibilityDelegate(v);
            AccessibilityDelegateCompat compat;
            if (delegate == null) {
                compat = null;
            } else if (delegate instanceof CompatDelegate) {
                compat = ((CompatDelegate) delegate).compat;
            } else {
                compat = new AccessibilityDelegateCompat(delegate);
            }
            // A delegate is always installed, a fresh AccessibilityDelegateCompat when the view
            // had none; expectedModCount is passed as the second argument of the accessibility
            // notification.
            AccessibilityDelegateCompat nonNullDelegate = compat == null ? new AccessibilityDelegateCompat() : compat;
            ViewCompat.setAccessibilityDelegate(v, nonNullDelegate);
            v.setTag(this.cursor, value);
            ViewCompat.notifyAccessibilityStateChanged(v, this.expectedModCount);
        }
    }

    public boolean hasNext() {
        return this.cursor < ((SlotTable) this.collection).size;
    }

    public abstract boolean valuesEqual(Object current, Object value);

    public void remove() {
        SlotTable table = (SlotTable) this.collection;
        this.checkForComodification();
        // lastReturned is reset to -1 after each removal, so a second remove in a row throws.
        // expectedModCount is resynced so this iterator's own removal does not trip
        // checkForComodification.
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        table.release();
        table.removeAt(this.lastReturned);
        this.lastReturned = -1;
        this.expectedModCount = table.modCount;
    }

    public TagIterator(int i) {}
}
