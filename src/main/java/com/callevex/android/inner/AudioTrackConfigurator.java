/*
 * Declares the operations an implementation supplies: format and channel-count queries on a
 * Placeable, a buffer size computed as a long, building a MeasureResult, and channel mapping.
 */
package com.callevex.android.inner;

public interface AudioTrackConfigurator {
    int getFormatSupport(Placeable placeable);

    long getBufferSizeInBytes(int minSize, int maxSize, int crossSize, boolean reversed);

    int getMaxChannelCount(Placeable placeable);

    MeasureResult createConfiguration(Placeable[] placeables, TableFactory tableFactory, int[] sizes, int start, int end, int[] positions, int crossSize, int startIndex, int endIndex);

    void mapChannels(int size, int[] min, int[] offset, TableFactory self);
}
