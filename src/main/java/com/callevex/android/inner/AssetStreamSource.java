/*
 * Streams a file from the app's assets as a StreamingSource. open turns the URI path into an asset
 * path, skips to the requested position and works out how many bytes may be read. read hands out
 * bytes until that count is used up, and close releases the stream. bytesRemaining of -1 means the
 * length is unknown, so reads then stop only at end of stream.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamSource extends StreamingSource {
    public InputStream inputStream;
    public long bytesRemaining;
    public Uri uri;
    public final AssetManager assets;
    public boolean opened;

    public AssetStreamSource(Context context) {
        super(false);
        assets = context.getAssets();
    }

    @Override
    public final void close() throws AssetSourceException {
        uri = null;
        try {
            InputStream stream = this.inputStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            throw new AssetSourceException(e, 2000);
        } finally {
            this.inputStream = null;
            // The flag guards notifyClosed, so closing twice or closing after a failed open sends
            // no extra notification.
            if (opened) {
                opened = false;
                notifyClosed();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(SourceSpec dataSpec) {
        try {
            try {
                Uri uri = dataSpec.uri;
                long position = dataSpec.position;
                this.uri = uri;
                String path = uri.getPath();
                // getClass on a null path throws, so a URI without a path fails here before
                // anything is opened.
                path.getClass();
                // Turn the URI path into a path relative to the assets folder.
                if (path.startsWith("/android_asset/")) {
                    // Example: "/android_asset/music/a.mp3" drops its 15-character prefix and
                    // becomes "music/a.mp3", while "/music/a.mp3" loses only its leading slash.
                    path = path.substring(15);
                } else if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                notifyOpening();
                // If the stream cannot skip as far as the requested position, open fails with code
                // 2008 instead of reading from an earlier offset.
                if ((inputStream = this.assets.open(path, 1)).skip(position) < position) {
                    throw new AssetSourceException(null, 2008);
                }
                long length = dataSpec.length;
                if (length != -1L) {
                    bytesRemaining = length;
                } else if ((bytesRemaining = inputStream.available()) == 2147483647L) {
                    bytesRemaining = -1L;
                }
            } catch (AssetSourceException o) {
                throw o;
            } catch (IOException e) {
                // A missing asset maps to code 2005, and any other I/O error maps to 2000.
                throw new AssetSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
            }
            // opened is set and notifyOpened is called only after every step above has succeeded.
            opened = true;
            notifyOpened(dataSpec);
            return bytesRemaining;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetSourceException {
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining != 0L) {
            int read;
            try {
                // Example: with 100 bytes left, a request for 4096 reads at most 100; with -1 the
                // full request length is passed through.
                int readLength = remaining != -1L ? (int) Math.min(remaining, length) : length;
                InputStream stream = this.inputStream;
                String constant = Constants.LABEL;
                read = stream.read(buffer, offset, readLength);
            } catch (IOException e) {
                throw new AssetSourceException(e, 2000);
            }
            if (read != -1) {
                long remainingNow = this.bytesRemaining;
                if (remainingNow != -1L) {
                    this.bytesRemaining = remainingNow - read;
                }
                notifyBytesRead(read);
                return read;
            }
        }
        return -1;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
