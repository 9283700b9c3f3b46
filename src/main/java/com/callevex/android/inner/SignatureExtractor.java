/*
 * An extractor that treats a whole stream as one sample of a fixed MIME type. sniff accepts input
 * whose first bytes, read as an int, equal the signature. init creates one track and declares its
 * format. read then pulls data in 1024-byte chunks until the end and writes one sample's metadata
 * covering all bytes read.
 */
package com.callevex.android.inner;

public final class SignatureExtractor implements Extractor {
    public final String mimeType;
    public final int signature;
    public final int signatureLength;
    public AnimationSource output;
    public TrackOutput trackOutput;
    public int bytesRead;
    /**
     * 1 while reading and 2 once the end sample is written; any other value, such as 0 before
     * init, makes read throw.
     */
    public int state;

    public SignatureExtractor(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    @Override
    public final void init(AnimationSource output) {
        this.output = output;
        TrackOutput trackOutput = output.createTrack(1024, 4);
        this.trackOutput = trackOutput;
        Observable2 format = new Observable2();
        format.sampleMimeType = MimeTypes.normalize(this.mimeType);
        format.codecMimeType = MimeTypes.normalize(this.mimeType);
        MiscUtils.subscribeWith(format, trackOutput);
        output.reset();
        output.setSource(new UnboundedPolicy());
        this.state = 1;
    }

    @Override
    public final int read(ExtractorOutput input, ReadContext seekPosition) {
        int state = this.state;
        if (state == 1) {
            TrackOutput trackOutput = this.trackOutput;
            int sampleSize = trackOutput.sampleDataFromStream(input, 1024, true);
            // At end of input, the accumulated count becomes one sample at time zero with flags 1
            // and offset 0, and then the count resets.
            if (sampleSize == -1) {
                this.state = 2;
                this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
                return 0;
            }
            this.bytesRead += sampleSize;
            return 0;
        } else if (state == 2) {
            return -1;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final boolean sniff(ExtractorOutput input) {
        int signatureLength = this.signatureLength;
        int signature = this.signature;
        // Sniffing requires both values to differ from -1.
        CollectionToArrayKt.checkArgument(signature != -1 && signatureLength != -1);
        ByteCursor buffer = new ByteCursor(signatureLength);
        ((BufferedExtractorInput) input).readFully(buffer.data, 0, signatureLength, false);
        return buffer.readInt() == signature;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek to the start, or any seek while still reading, restarts the count; after the end,
        // a nonzero seek leaves state at 2.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final void release() {
    }
}
