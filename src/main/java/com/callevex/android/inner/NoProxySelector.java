/*
 * Answers each proxy lookup with one direct-connection entry and ignores failure reports; callers
 * use the shared INSTANCE.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * A proxy selector that always selects a direct connection.
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public List<Proxy> select(URI uri) {
        // A null URI is rejected, as ProxySelector.select requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    /**
     * There is nothing to mark as failed, since select only ever returns the direct entry.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

}
