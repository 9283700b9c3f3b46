/*
 * Immutable record of an owner, a renderer config key and an index; the long extra argument is not
 * kept.
 */
package com.callevex.android.inner;

public final class ChildSlot {
    public final SlotOwner owner;

    public ChildSlot(SlotOwner owner, VideoRendererConfig key, int index, long extra) {

        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    public final int index;

    public final VideoRendererConfig key;
}
