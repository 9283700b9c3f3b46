/*
 * A track selection whose answers never change: index 0, reason 0 and no selection data.
 * updateSelectedTrack ignores all of its inputs, so the selection stays at index 0 for the life of
 * the object.
 */
package com.callevex.android.inner;

import java.util.List;

public final class FixedTrackSelectionStub extends BaseTrackSelection {
    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public FixedTrackSelectionStub(SizeInfo sizeInfo, int[] tracks) {
        super(sizeInfo, tracks);
    }

    @Override
    public final void updateSelectedTrack(long positionUs, long loadedPosition, long faderSize, List totalWork, ChunkIterator[] positions) {
    }
}
