/*
 * Declares a readable data source that is opened with a DataSpec, reports its Uri and response
 * headers, accepts transfer listeners and is closed when done.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource2 extends ByteReader {
    void addTransferListener(MarkerInterface4 transferListener);

    void close() throws CloseException, ReadException, ParserException, SourceException, StreamException;

    /**
     * Sources without headers inherit this empty, immutable map.
     */
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    Uri getUri();

    long open(DataSpec dataSpec) throws OpenException, RequestException, UnsupportedEncodingException;
}
