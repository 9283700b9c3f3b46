/*
 * Adapts interval data and a key-to-index map to the ItemProvider interface of a lazy list. The
 * count comes from the interval list, keys come from the map with a per-index default from the
 * intervals, and renderItem emits one item inside a restartable composition group. Equality and
 * hashing depend only on the intervals.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class LazyListItemProvider implements ItemProvider {
    public final OrientedBox state;
    public final EnumEntriesFactory intervals;
    public final SplitConfig keyIndexMap;

    public LazyListItemProvider(OrientedBox orientedBox, IntervalList paddingValues1, SplitConfig splitCo) {
        this.state = orientedBox;
        this.intervals = paddingValues1;
        this.keyIndexMap = splitCo;
    }

    @Override // com.callevex.android.inner.ItemProvider
    public final int getCount() {
        return this.intervals.getIntervalList().size;
    }

    @Override // com.callevex.android.inner.ItemProvider
    public final int getIndex(Object key) {
        return this.keyIndexMap.indexOf(key);
    }

    @Override // com.callevex.android.inner.ItemProvider
    public final Object getKey(int index) {
        Object key = this.keyIndexMap.keyAt(index);
        // Indices with no key in the map fall back to the intervals' own default key.
        return key == null ? this.intervals.defaultKey(index) : key;
    }

    @Override // com.callevex.android.inner.ItemProvider
    public final void renderItem(int index, Object key, ComposeContext composeContext, int param) {
        ComposeContextImpl composer = (ComposeContextImpl) composeContext;
        composer.startRestartGroup(-1201380429);
        // Each argument adds one of two flags (4 or 2, 32 or 16, 256 or 128) telling whether the
        // composer saw it change; when none changed, the low flags sum to 2 + 16 + 128 = 146.
        int param1 = ((composer.changedInt(index) ? 4 : 2) | param | (composer.changedValue(key) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128));
        // skip only when nothing changed and the composer allows skipping
        if ((param1 & 147) != 146 || !composer.isSkipping()) {
            ViewExtensions.keyedItem(key, index, this.state.itemState, ViewExtensions.rememberLambda(1142237095, new IndexedContentLambda(index, 4, this), composer), composer, param1 >> 3 & 14 | 3072 | param1 << 3 & 112);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the caller's original param, not the computed mask, so a
            // recomposition re-enters renderItem with the same arguments.
            restartScope.snapshot = new RestartGroupLambda(this, index, key, param, 10);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyListItemProvider)) {
            return false;
        }
        // state and keyIndexMap are ignored, so two providers with equal intervals compare equal
        // and share a hash code.
        return Intrinsics.areEqual(this.intervals, ((LazyListItemProvider) other).intervals);
    }

    @Override
    public final int hashCode() {
        return this.intervals.hashCode();
    }
}
