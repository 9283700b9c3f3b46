/*
 * Bundles one audio track's format, sample table and output. A TrueHdSampleReader is created only
 * for TrueHD tracks. bufferCount and pendingSample are mutable per-track state.
 */
package com.callevex.android.inner;

public final class AudioTrackInfo
{
    public final Identity format;
    public final SampleTableData reader;
    public final TrueHdSampleReader trueHdParser;
    public int bufferCount;
    public ObservableWrapper pendingSample;
    public final TrackOutput writer;
    public AudioTrackInfo(final Identity format, final SampleTableData reader, final TrackOutput writer)
    {
        super();
        this.format = format;
        this.reader = reader;
        this.writer = writer;
        Object trueHdParser;
        // Calling equals on the literal means a null MIME type simply leaves the parser null.
        if ("audio/true-hd".equals(format.mediaFormat.sampleMimeType))
        {
            trueHdParser = new TrueHdSampleReader();
        }
        else
        {
            trueHdParser = null;
        }
        this.trueHdParser = (TrueHdSampleReader)trueHdParser;
    }
}
