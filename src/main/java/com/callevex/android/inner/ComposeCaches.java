/*
 * Builds packed layout constraints and memoizes CacheEntry objects inside a UiComposerImpl group.
 * The Center arrangement with the default shape always maps to one shared static entry. Any other
 * pair is cached through the composer's remembered value and rebuilt only when the change bits or
 * changed() report a new argument.
 */
package com.callevex.android.inner;

public abstract class ComposeCaches {
    public static final CacheEntry DEFAULT;

    static {
        TopArrangement arrangement = SpacingArrangements.Center;
        DEFAULT = new CacheEntry(arrangement, AlignmentCompanion.DEFAULT_SHAPE);
    }

    public static final long createConstraints(int minWidth, int minHeight, int maxWidth, boolean isPortrait) {
        if (!isPortrait) {
            return CoroutineLauncher.create(0, maxWidth, minWidth, minHeight);
        }
        // Portrait path: both minimums are capped at 262142, and an unbounded minHeight stays
        // Integer.MAX_VALUE. For example, minWidth 300000 with an unbounded minHeight gives min
        // 262142, and nextBucket is then taken from that width.
        int min = Math.min(minWidth, 262142);
        int min2 = minHeight == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(minHeight, 262142);
        int nextBucket =
                CoroutineLauncher.nextBucket(
                        min2 == Integer.MAX_VALUE ? min : min2);
        // An unbounded maxWidth stays unbounded; otherwise the bucket value is capped by maxWidth.
        int min3 = maxWidth != Integer.MAX_VALUE ? Math.min(nextBucket, maxWidth) : Integer.MAX_VALUE;
        return CoroutineLauncher.create(Math.min(nextBucket, 0), min3, min, min2);
    }

    public static final CacheEntry rememberEntry(Arrangement2 arrangement, Shape shape, UiComposer composer, int i) {
        if (ObjectChecks.areEqual(arrangement, SpacingArrangements.Center)) {
            if (shape.equals(AlignmentCompanion.DEFAULT_SHAPE)) {
                UiComposerImpl g = (UiComposerImpl) composer;
                // The shared-entry path still opens and closes a group, so the composer sees a
                // group on both paths.
                g.startGroup(345962472);
                g.endGroup(false);
                return DEFAULT;
            }
        }
        UiComposerImpl g = (UiComposerImpl) composer;
        g.startGroup(346016319);
        // Bits 1-3 of i carry the arrangement state and bits 4-6 the shape state; a masked value
        // of 4 or 32 forces a change. The non-short-circuit | means changed(shape) still runs when
        // the arrangement already counts as changed.
        boolean z = ((((i & 14) ^ 6) > 4 && g.changed(arrangement)) || (i & 6) == 4)
                | ((((i & 112) ^ 48) > 32 && g.changed(shape)) || (i & 48) == 32);
        Object o = g.rememberedValue();
        if (!z) {
            // The defaultDispatcher sentinel means nothing has been remembered yet, so an entry
            // must be built even when no argument changed.
            if (o != SharedDefaults.defaultDispatcher) {
                CacheEntry cached = (CacheEntry) o;
                g.endGroup(false);
                return cached;
            }
        }
        o = new CacheEntry(arrangement, shape);
        g.updateRememberedValue(o);
        CacheEntry created = (CacheEntry) o;
        g.endGroup(false);
        return created;
    }
}
