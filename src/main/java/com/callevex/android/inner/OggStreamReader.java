/*
 * Base for stream readers that keep shared position, granule and header state while subclasses
 * implement readHeader and readPayload over a ByteCursor. reset chooses between a full restart and
 * a return to header state 1.
 */
package com.callevex.android.inner;

public abstract class OggStreamReader {
    public TrackSink trackOutput;
    public AnimationSource extractorOutput;
    public StreamSeeker seeker;
    public long startPosition;
    public long lastPosition;
    public long granule;
    public int headerState;
    public int pendingPackets;
    public long payloadSize;
    public boolean hasSetup;
    public boolean hasFirstPacket;
    public final PacketBuffer packetBuffer = new PacketBuffer();
    public TypedHolder bitBuffer = new TypedHolder(23, false);

    public void setGranule(long j) {
        this.granule = j;
    }

    public abstract long readHeader(ByteCursor byteCursor);

    public abstract boolean readPayload(ByteCursor byteCursor, long j, TypedHolder typedHolder) throws MediaParseException;

    /**
     * true discards the bit buffer and last position and returns headerState to 0; false keeps
     * them and sets headerState to 1. Both forms set startPosition to -1 and granule to 0.
     */
    public void reset(boolean z) {
        if (z) {
            this.bitBuffer = new TypedHolder(23, false);
            this.lastPosition = 0L;
            this.headerState = 0;
        } else {
            this.headerState = 1;
        }
        this.startPosition = -1L;
        this.granule = 0L;
    }
}
