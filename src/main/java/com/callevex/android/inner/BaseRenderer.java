/*
 * Abstract base for a per-track renderer that owns one bound sample stream, its formats and a time
 * offset, and leaves format checks, naming, readiness and rendering to subclasses. Call enable
 * first: it stores the stream, formats and offset and then calls onStreamChanged. After that,
 * start and readSource can use the stream. readSource shifts every timestamp it reads by
 * streamOffsetUs and keeps the largest one in lastSampleTimeUs, and that field is set to
 * Long.MIN_VALUE once the end flag is read. createRendererException asks supportsFormat for a
 * support level and puts it in the PlaybackError it builds.
 */
package com.callevex.android.inner;

public abstract class BaseRenderer implements IndexedValueListener {
    public int trackIndex;
    /**
     * Only the value 1 is treated specially, in getDurationToProgressUs.
     */
    public int renderState;
    public HandlerFactory2 sampleStream;
    /**
     * enable requires this to be false. start clears it, and readSource uses it to pick -4 or -3
     * when it reads the end-of-stream flag.
     */
    public boolean streamIsFinal;
    public BoxData[] streamFormats;
    public long remainingDurationUs;
    public ErrorRetryState errorRetryState;
    /**
     * Set only while createRendererException is inside supportsFormat. A nested call in that
     * window skips the lookup and uses level 4.
     */
    public boolean trailingGap;
    public final int trackType;
    public final ActionListener buffer;
    public Timeline clock;
    public SampleStream streamTimeline;
    public final Object lock = new Object();
    /**
     * Largest sample time read so far, in renderer time. Long.MIN_VALUE before the first enable
     * and after the end-of-stream flag, which is what hasStreamEnded tests.
     */
    public long lastSampleTimeUs = Long.MIN_VALUE;
    public MediaPeriodId mediaPeriodId;
    public FormatHolder formatHolder;
    /**
     * Added to sample and subsample times read from the stream, and subtracted from positions
     * passed to skipData, so it maps stream time to renderer time.
     */
    public long streamOffsetUs;
    public RendererStream rendererStream;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.buffer = new ActionListener(29, false);
        this.clock = Timeline.EMPTY;
    }

    public static int mergeCapabilities(int format, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        // ORs all four values and always sets bit 0x80. For example, mergeCapabilities(4, 0, 0, 0)
        // returns 0x84.
        return format | adaptiveSupport | tunnelingSupport | 0x80 | hardwareAccelerationSupport;
    }

    public static boolean isFormatSupported(int formatSupport, boolean allowExceedsCapabilities) {
        // Only the low three bits hold the support level. For 0x84 the level is 4 and the result
        // is always true. For 0x83 the level is 3, which passes only when allowExceedsCapabilities
        // is set.
        int level = formatSupport & 7;
        return level == 4 || (allowExceedsCapabilities && level == 3);
    }

    public final void enable(BoxData[] formats, SampleStream stream, long positionUs, long dataOffset, MediaPeriodId mediaPeriodId) {
        // Precondition: the stream must not be marked final when it is rebound.
        CollectionToArrayKt.require(!this.streamIsFinal);
        this.streamTimeline = stream;
        this.mediaPeriodId = mediaPeriodId;
        // The start position is kept only if nothing has been read yet or the end has been
        // reached. A larger time that was already read stays.
        if (this.lastSampleTimeUs == Long.MIN_VALUE) {
            this.lastSampleTimeUs = positionUs;
        }
        this.streamFormats = formats;
        this.streamOffsetUs = dataOffset;
        onStreamChanged(formats, positionUs, dataOffset, mediaPeriodId);
    }

    public final void start(long positionUs, boolean allowsReadingDefaultOutput, boolean joining) {
        this.streamIsFinal = false;
        this.remainingDurationUs = positionUs;
        this.lastSampleTimeUs = positionUs;
        if (!joining) {
            SampleStream stream = this.streamTimeline;
            // Throws NullPointerException if start runs before enable has bound a stream.
            stream.getClass();
            // Converts renderer time to stream time before skipping. With position 5_000_000 and
            // offset 1_000_000, the skip targets 4_000_000. A nonzero result makes the reset count
            // as joining.
            if (stream.skipData(positionUs - this.streamOffsetUs) != 0) {
                joining = true;
            } else {
                joining = false;
            }
        }
        onPositionReset(positionUs, allowsReadingDefaultOutput, joining);
    }

    public void setPlaybackSpeed(float f, float f2) {
    }

    public abstract int supportsFormat(BoxData i);

    public int getCapabilities() {
        return 0;
    }

    public boolean hasReadStreamToEnd(long j) {
        return false;
    }

    @Override 
    public void onIndexedValue(int id, Object value) {
    }

    public final PlaybackError createRendererException(Exception exception, BoxData format, boolean z, int i) {
        int retryCount;
        // A null format or a nested call skips the supportsFormat lookup and uses level 4.
        if (format == null || this.trailingGap) {
            retryCount = 4;
        } else {
            this.trailingGap = true;
            try {
                // supportsFormat may throw PlaybackError without declaring it
                if (false) {
                    throw (PlaybackError) null;
                }
                retryCount = this.supportsFormat(format);
                this.trailingGap = false;
            } catch (PlaybackError ignore) {
                // If supportsFormat throws PlaybackError, level 4 is used. Any other throwable
                // clears the guard and propagates.
                this.trailingGap = false;
                retryCount = 4;
            } catch (Throwable throwable){
                this.trailingGap = false;
                throw throwable;
            }
            // Keeps only the support-level bits, as isFormatSupported does.
            retryCount &= 0x7;
        }

        MediaPeriodId mediaPeriodId = this.mediaPeriodId;
        String name = getName();

        return new PlaybackError(1, exception, i, name, this.trackIndex, format, format == null ? 4 : retryCount, mediaPeriodId, z);
    }

    public void reset() {
    }

    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        // Outside state 1 it always returns 10 ms. In state 1 it returns 1 s only when the stream
        // was read to the end or the source is ready.
        if (this.renderState != 1) {
            return 10000L;
        }
        return !this.hasReadStreamToEnd() && !this.isSourceReady() ? 10000L : 1000000L;
    }

    public TimestampedSource getMediaClock() {
        return null;
    }

    public abstract String getName();

    public final boolean hasStreamEnded() {
        return this.lastSampleTimeUs == Long.MIN_VALUE;
    }

    public abstract boolean isSourceReady();

    public abstract boolean hasReadStreamToEnd();

    public abstract void disable();

    public void onEnabled(boolean isPlaying, boolean releasesPreviousStream) {
    }

    public abstract void onPositionReset(long position, boolean allowRecentRemoteResources, boolean failOnMissingRemoteResources);

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onReset() {
    }

    public void onDisabled() {
    }

    public void onStreamChanged(BoxData[] formats, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
    }

    public void onReleased() {
    }

    public final int readSource(ActionListener formatInput, DecoderInputBuffer buffer, int readFlags) {
        SampleStream stream = this.streamTimeline;
        stream.getClass();
        int i = stream.readData(formatInput, buffer, readFlags);
        // -4 means a buffer was filled. With flag 4 it marks the end of the stream, and the caller
        // sees -4 only if the stream was marked final, otherwise -3.
        if (i == -4) {
            if (buffer.hasFlag(4)) {
                this.lastSampleTimeUs = Long.MIN_VALUE;
                if (this.streamIsFinal) {
                    return -4;
                }
                return -3;
            }
            // Shifts the sample into renderer time: timeUs 200_000 with offset 1_000_000 becomes
            // 1_200_000.
            long j = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = j;
            this.lastSampleTimeUs = Math.max(this.lastSampleTimeUs, j);
        } else if (i == -5) {
            BoxData format = (BoxData) formatInput.format;
            format.getClass();
            long j2 = format.subsampleOffset;
            if (j2 != Long.MAX_VALUE) {
                AnalogListener builder = format.buildUpon();
                builder.subsampleOffset = j2 + this.streamOffsetUs;
                formatInput.format = new BoxData(builder);
            }
        }
        return i;
    }

    public abstract void render(long deadline, long elapsedRealtimeUs);
}
