package com.callevex.android.inner;

import java.io.InputStream;

/**
 * What UrlFetcher.openResponse hands back: the open body stream and its reported length (-1 when
 * the server gives none).
 */
public final class DataHolder {
    public InputStream bodyStream;
    public long contentLength;
}
