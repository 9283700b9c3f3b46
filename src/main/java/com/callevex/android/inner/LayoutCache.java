/*
 * One class serves three roles, picked by which constructor runs, and the same fields mean
 * different things in each. The no-argument form keeps weighted float samples in a list, with a
 * pool of up to five recycled Sample objects, and answers weighted-median queries. The int form is
 * a size-bounded key/value cache that locks on container and counts hits and misses. The
 * StaggeredGridLayoutManager form holds a list of child views and caches their start and end lines
 * until reset. Each method expects the fields exactly as its own constructor set them.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class LayoutCache {
    /**
     * Used by addItem before it appends and trims, so the trimming loop removes from index 0 of
     * this order.
     */
    public static final MultiComparator ASCENDING_COMPARATOR = new MultiComparator(17);
    /**
     * Used by getMedianValue so the cumulative weight walk runs in this order.
     */
    public static final MultiComparator DESCENDING_COMPARATOR = new MultiComparator(18);
    /**
     * Holds the Sample pool array for kind 0, the layout manager for kind 2, or the object that
     * kind 1 synchronizes on.
     */
    public final Object container;
    // 0: weighted samples, 1: LRU cache, 2: staggered grid span
    public final int kind;
    /**
     * Kind 0 records the last sort here: 1 after an ascending sort, 0 after a descending sort, and
     * -1 before any sort. Kind 1 stores the maximum size. Kind 2 caches the start line, with
     * Integer.MIN_VALUE meaning not yet computed.
     */
    public int limit;
    public final Object store;

    /**
     * Kind 0 keeps the total weight of all samples here, which is kept at or below 2000. Kind 1
     * counts successful gets.
     */
    public int hits;
    /**
     * Kind 0 counts the Samples waiting in the pool. Kind 1 counts failed gets. Kind 2 keeps the
     * int passed to its constructor.
     */
    public int misses;
    /**
     * Kind 0 keeps the next sample index here. Kind 1 keeps the summed entry sizes. Kind 2 caches
     * the end line, with Integer.MIN_VALUE meaning not yet computed.
     */
    public int size;

    public LayoutCache() {
        this.kind = 0;
        this.container = new Sample[5];
        this.store = new ArrayList();
        this.limit = -1;
    }

    public LayoutCache(StaggeredGridLayoutManager staggeredGridLayoutManager, int i) {
        this.kind = 2;
        this.container = staggeredGridLayoutManager;
        this.hits = 0;
        this.misses = i;
        this.store = new ArrayList();
        this.limit = Integer.MIN_VALUE;
        this.size = Integer.MIN_VALUE;
    }

    /**
     * maxSize must be positive; zero or a negative value throws before any storage is created.
     */
    public LayoutCache(int i) {
        this.kind = 1;
        this.limit = i;
        if (i <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.store = new MapHolder(1);
        this.container = new ItemDescriptor(4);
    }

    // Adds a weighted sample, then drops the oldest weight until the total is at most 2000.
    public void addItem(float f, int i) {
        Sample[] samples = (Sample[]) this.container;
        ArrayList arrayList = (ArrayList) this.store;
        int i2 = this.limit;
        MultiComparator multiComparator = ASCENDING_COMPARATOR;
        // The list is re-sorted only when the last sort was not ascending, so repeated adds do not
        // sort again.
        if (i2 != 1) {
            Collections.sort(arrayList, multiComparator);
            this.limit = 1;
        }
        int i3 = this.misses;
        // A pooled Sample is reused when the pool is non-empty, taking the top slot after
        // decrementing; for example, with misses 2 the call takes samples[1] and leaves misses at
        // 1.
        Sample obj = i3 > 0 ? samples[this.misses = i3 - 1] : new Sample();
        int i4 = this.size;
        this.size = i4 + 1;
        obj.index = i4;
        obj.weight = i;
        obj.value = f;
        arrayList.add(obj);
        this.hits += i;
        // For example, with a total of 1900 and a new weight of 300, the total becomes 2200 and
        // the excess is 200. A first sample of weight 150 is removed, giving 2050 and an excess of
        // 50. A next sample of weight 400 is cut to 350, giving 2000, and the loop exits.
        while (true) {
            int i5 = this.hits;
            if (i5 <= 2000) {
                return;
            }
            int i6 = i5 - 2000;
            Sample oldest = (Sample) arrayList.get(0);
            int i7 = oldest.weight;
            if (i7 <= i6) {
                this.hits -= i7;
                arrayList.remove(0);
                int i8 = this.misses;
                // Removed samples return to the pool only while it holds fewer than five; any
                // extra ones are dropped.
                if (i8 < 5) {
                    this.misses = i8 + 1;
                    samples[i8] = oldest;
                }
            } else {
                // The front sample is only partly consumed: the excess is taken from its weight
                // and it stays in the list.
                oldest.weight = i7 - i6;
                this.hits -= i6;
            }
        }
    }

    public void updateLineEnd() {
        ArrayList arrayList = (ArrayList) this.store;
        // Reads c.b of the view that Lists.getFromEndArrayList returns with offset 1, and caches
        // the result in size for getEndLine.
        View view = (View) Lists.getFromEndArrayList(arrayList, 1);
        GridLayoutParams layoutParams = (GridLayoutParams) view.getLayoutParams();
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.container;
        this.size = staggeredGridLayoutManager.c.b(view);
        layoutParams.getClass();
    }

    /**
     * Empties the view list and marks both cached lines as unknown, so the next getStartLine or
     * getEndLine recomputes them from the views.
     */
    public void reset() {
        ((ArrayList) this.store).clear();
        this.limit = Integer.MIN_VALUE;
        this.size = Integer.MIN_VALUE;
        this.hits = 0;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                synchronized ((ItemDescriptor) this.container) {
                    int i = this.hits;
                    int i2 = this.misses;
                    int i3 = i + i2;
                    // The rate is an integer percentage that truncates; for example, 3 hits and 1
                    // miss give 75. With no lookups it is 0, which avoids dividing by zero.
                    int i4 = i3 != 0 ? (i * 100) / i3 : 0;
                    return "LruCache[maxSize=" + this.limit + ",hits=" + i + ",misses=" + i2 + ",hitRate=" + i4 + "%]";
                }
            default:
                return super.toString();
        }
    }

    /**
     * Hook called outside the lock after an entry leaves the cache. newValue is the replacing
     * value when put overwrote the key, and null when trimToSize evicted it. Beyond null checks
     * this version does nothing.
     */
    public void onEntryRemoved(Object key, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
    }

    public int findLastVisible() {
        ArrayList arrayList = (ArrayList) this.store;
        // Both visibility searches pass z=false and z2=true. The manager's h flag only picks the
        // scan direction, and findFirstVisible uses the opposite directions.
        return ((StaggeredGridLayoutManager) this.container).h ? findVisibleChildIndex(arrayList.size() - 1, -1, false, true) : findVisibleChildIndex(0, arrayList.size(), false, true);
    }

    public int findFirstVisible() {
        ArrayList arrayList = (ArrayList) this.store;
        return ((StaggeredGridLayoutManager) this.container).h ? findVisibleChildIndex(0, arrayList.size(), false, true) : findVisibleChildIndex(arrayList.size() - 1, -1, false, true);
    }

    /**
     * Walks the view list from i toward i2, excluding i2. It compares each view's c.e and c.b
     * values against the range c.k() to c.g() and returns the adapter position of the first view
     * that qualifies, or -1.
     */
    public int findVisibleChildIndex(int i, int i2, boolean z, boolean z2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.container;
        int start = staggeredGridLayoutManager.c.k();
        int end = staggeredGridLayoutManager.c.g();
        // The step is +1 when i2 lies above i and -1 otherwise, so calling with (size-1, -1) scans
        // backward.
        int i4 = i2 > i ? 1 : -1;
        while (i != i2) {
            ArrayList arrayList = (ArrayList) this.store;
            View view = (View) arrayList.get(i);
            int childStart = staggeredGridLayoutManager.c.e(view);
            int childEnd = staggeredGridLayoutManager.c.b(view);
            // With z2 set, a view whose edge exactly touches the range counts as overlapping;
            // without it the comparisons are strict.
            boolean startInside = z2 ? childStart <= end : childStart < end;
            boolean endInside = z2 ? childEnd >= start : childEnd > start;
            if (!startInside || !endInside) {
                i += i4;
            } else {
                if (z) {
                    return staggeredGridLayoutManager.getPosition(view);
                }
                // Without z, only a view that extends past either end of the range is returned. A
                // view lying wholly inside is skipped.
                if (childStart < start || childEnd > end) {
                    return staggeredGridLayoutManager.getPosition(view);
                }
                i += i4;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized ((ItemDescriptor) this.container) {
            MapHolder holder = (MapHolder) this.store;
            holder.getClass();
            // A key with no stored value counts as a miss and returns null.
            Object obj = holder.map.get(key);
            if (obj == null) {
                this.misses++;
                return null;
            }
            this.hits++;
            return obj;
        }
    }

    /**
     * Returns the cached end line if set. For an empty list it returns the caller's fallback
     * without caching. Otherwise it computes the line from the views.
     */
    public int getEndLine(int i) {
        int i2 = this.size;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        ArrayList arrayList = (ArrayList) this.store;
        if (arrayList.size() == 0) {
            return i;
        }
        updateLineEnd();
        return this.size;
    }

    public Object put(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Object previous;
        synchronized ((ItemDescriptor) this.container) {
            // The new entry's size is added before the map write, and any replaced value's size is
            // subtracted after it, so size reflects the entries that remain.
            this.size += safeSizeOf(key, value);
            MapHolder holder = (MapHolder) this.store;
            holder.getClass();
            previous = holder.map.put(key, value);
            if (previous != null) {
                this.size -= safeSizeOf(key, previous);
            }
        }
        // The callback runs outside the lock, so overriding code can touch the cache without
        // holding the monitor.
        if (previous != null) {
            onEntryRemoved(key, previous, value);
        }
        // Runs after every put, so size is brought back to at most limit before put returns.
        trimToSize(this.limit);
        return previous;
    }

    public int safeSizeOf(Object key, Object value) {
        // A negative size from sizeOf throws, naming the offending key and value.
        int entrySize = sizeOf(key, value);
        if (entrySize >= 0) {
            return entrySize;
        }
        throw new IllegalStateException(("Negative size: " + key + "=" + value).toString());
    }

    /**
     * Returns the cached start line if set. For an empty list it returns the fallback uncached.
     * Otherwise it caches c.e of the first view in limit.
     */
    public int getStartLine(int i) {
        ArrayList arrayList = (ArrayList) this.store;
        int i2 = this.limit;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        if (arrayList.size() == 0) {
            return i;
        }
        View view = (View) arrayList.get(0);
        GridLayoutParams layoutParams = (GridLayoutParams) view.getLayoutParams();
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.container;
        this.limit = staggeredGridLayoutManager.c.e(view);
        layoutParams.getClass();
        return this.limit;
    }

    /**
     * With this default every entry costs 1, so size counts entries. With limit 3, a fourth
     * distinct put evicts one entry.
     */
    public int sizeOf(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return 1;
    }

    public void trimToSize(int maxSize) {
        while (true) {
            Object key;
            Object value;
            synchronized (this.container) {
                // A negative size, or an empty map whose size is not zero, means sizeOf gave
                // different answers for the same entry, so the method throws.
                if (this.size < 0 || (((MapHolder) this.store).map.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
                }
                // The loop stops once size fits maxSize or nothing is left to remove.
                if (this.size <= maxSize || ((MapHolder) this.store).map.isEmpty()) {
                    break;
                }
                Set entrySet = ((MapHolder) this.store).map.entrySet();
                Intrinsics.checkNotNullExpressionValue(entrySet, "map.entries");
                // The victim is whichever entry the map's entry set yields first, so the eviction
                // order is the iteration order of MapHolder's map.
                Object first = CollectionsKt.firstOrNull((Iterable) entrySet);
                if (first == null) {
                    return;
                }
                Map.Entry entry = (Map.Entry) first;
                key = entry.getKey();
                value = entry.getValue();
                MapHolder holder = (MapHolder) this.store;
                holder.getClass();
                Intrinsics.checkNotNullParameter(key, "key");
                holder.map.remove(key);
                this.size -= safeSizeOf(key, value);
            }
            // The callback is invoked after the lock is released, once for each evicted entry,
            // with null as the new value.
            onEntryRemoved(key, value, null);
        }
    }

    /**
     * Collects a run of focusable children next to position i, in scan order. If i2 is -1 it scans
     * from the front; otherwise it scans from the back. The scan stops at the first child that is
     * not focusable or lies on the wrong side of i, and returns the last child accepted, or null
     * if none qualified.
     */
    public View findOneFocusableChild(int i, int i2) {
        View candidate = null;
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.container;
        ArrayList arrayList = (ArrayList) this.store;
        int i3 = 0;
        if (i2 == -1) {
            int size = arrayList.size();
            while (i3 < size) {
                View child = (View) arrayList.get(i3);
                boolean z = staggeredGridLayoutManager.h;
                // Front scan: with h set, a child must have a position greater than i; with h
                // clear, less than i.
                if ((!z || staggeredGridLayoutManager.getPosition(child) > i) && ((z || staggeredGridLayoutManager.getPosition(child) < i) && child.hasFocusable())) {
                    i3++;
                    candidate = child;
                } else {
                    break;
                }
            }
            return candidate;
        }
        // Back scan: the comparisons are mirrored, with positions less than i when h is set and
        // greater when h is clear.
        int size2 = arrayList.size() - 1;
        while (size2 >= 0) {
            View child = (View) arrayList.get(size2);
            boolean z2 = staggeredGridLayoutManager.h;
            if ((!z2 || staggeredGridLayoutManager.getPosition(child) < i) && ((z2 || staggeredGridLayoutManager.getPosition(child) > i) && child.hasFocusable())) {
                size2--;
                candidate = child;
            } else {
                break;
            }
        }
        return candidate;
    }

    /**
     * Returns the value at which the running weight, in descending-comparator order, first reaches
     * half the total. For example, weights 3, 1 and 4 give a total of 8 and a half of 4: the
     * running sums are 3 and then 4, so the second sample's value is returned.
     */
    public float getMedianValue() {
        ArrayList arrayList = (ArrayList) this.store;
        if (this.limit != 0) {
            Collections.sort(arrayList, DESCENDING_COMPARATOR);
            this.limit = 0;
        }
        float f = this.hits * 0.5f;
        int size = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Sample sample = (Sample) arrayList.get(i);
            size += sample.weight;
            if (size >= f) {
                return sample.value;
            }
        }
        // An empty list gives NaN. Otherwise the fallback is the value from the list's end,
        // reached only if the weights never reach half the total.
        return arrayList.isEmpty() ? Float.NaN : ((Sample) Lists.getFromEndArrayList(arrayList, 1)).value;
    }
}
