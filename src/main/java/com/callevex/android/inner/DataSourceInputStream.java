/*
 * Adapts a DataSource2 to InputStream. The source is opened with the stored DataSpec on the first
 * read or an explicit open, reads pass straight through, and close closes the source once. The two
 * flags make open and close idempotent, and reading after close fails the state check.
 */
package com.callevex.android.inner;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream {
    public boolean closed;
    public final DataSpec config;
    public boolean opened;
    public final byte[] singleByteBuffer;
    public final DataSource2 source;

    @Override
    public final int read(byte[] buffer) throws DataSourceException, ParserException, UnsupportedEncodingException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final void close() throws StreamReleaseException, SourceCloseException, ReleaseFailedException, ResourceException, CloseException {
        if (!this.closed) {
            // closed is set only after source.close returns, so if close throws, a later call
            // tries again.
            this.source.close();
            this.closed = true;
        }
    }

    public final void open() throws DataSourceException, ParserException, UnsupportedEncodingException {
        if (!this.opened) {
            this.source.open(this.config);
            this.opened = true;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws DataSourceException, ParserException, UnsupportedEncodingException {
        // The check runs before open, so a closed stream never reopens its source.
        ArgChecks.checkState(!this.closed);
        open();
        int read = this.source.read(b, off, len);
        if (read == -1) {
            return -1;
        }
        return read;
    }

    @Override
    public final int read() throws DataSourceException, ParserException, UnsupportedEncodingException {
        byte[] bArr = this.singleByteBuffer;
        // The one-byte buffer is reused on each call. & 255 turns the signed byte into 0..255, so
        // a byte of -1 returns 255, which keeps -1 free to mean end of stream.
        if (read(bArr, 0, bArr.length) == -1) {
            return -1;
        }
        return bArr[0] & 255;
    }

    public DataSourceInputStream(DataSource2 source, DataSpec config) {
        this.source = source;
        this.config = config;
        this.singleByteBuffer = new byte[1];
    }
}
