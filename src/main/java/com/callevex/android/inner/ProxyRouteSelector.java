/*
 * Works out the proxies to try for one address and reports the start and end of proxy selection to
 * the event listener. The list is resolved in the constructor. A URI without a host, or a selector
 * that returns null or an empty list, yields a single direct NO_PROXY entry. Otherwise the
 * selector's result is used. hasNext is true while untried proxies remain or deferred routes are
 * queued.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class ProxyRouteSelector {
    public static final ProxyRouteSelectorCompanion Companion = new ProxyRouteSelectorCompanion();
    public final AddressSpec address;
    public final CallEventListener eventListener;
    public final Copyable call;
    public List proxies;
    public int nextProxyIndex;
    public Object lastProxy;
    public final ArrayList deferredRoutes;
    public final MultiAdapter routeDatabase;

    public ProxyRouteSelector(AddressSpec address, MultiAdapter routeDb, Copyable call, CallEventListener eventListener) {
        Intrinsics.checkNotNullParameter(routeDb, "routeDatabase");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDb;
        this.call = call;
        this.eventListener = eventListener;
        this.proxies = c42.a;
        this.lastProxy = c42.a;
        this.deferredRoutes = new ArrayList();
        RequestUrl httpUrl = address.url;
        eventListener.proxySelectStart(call, httpUrl);
        URI uri = httpUrl.toUri();
        List<Proxy> proxies;
        if (uri.getHost() == null) {
            proxies = i58.j(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> select = address.proxySelector.select(uri);
            if (select == null || select.isEmpty()) {
                proxies = i58.j(new Proxy[]{Proxy.NO_PROXY});
            } else {
                proxies = i58.v(select);
            }
        }
        this.proxies = proxies;
        // Proxies are taken from index zero onward, and hasNext compares this index against the
        // list size.
        this.nextProxyIndex = 0;
        eventListener.proxySelectEnd(call, httpUrl, proxies);
    }

    public final boolean hasNext() {
        if (this.nextProxyIndex < this.proxies.size() || (!this.deferredRoutes.isEmpty())) {
            return true;
        }
        return false;
    }
}
