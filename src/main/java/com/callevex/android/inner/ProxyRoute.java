/*
 * Immutable value for one connection route: the target address spec, the proxy and the socket
 * address. Equality and hashing cover all three fields, while toString shows only the socket
 * address.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * A specific route to a server: target address, proxy, and socket address.
 */
public final class ProxyRoute {
    public final AddressSpec address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ProxyRoute(AddressSpec address, Proxy proxy, InetSocketAddress socketAddress) {
        // Only socketAddress is checked here. hashCode calls hashCode on address and proxy
        // directly, so hashing needs both to be non-null.
        Intrinsics.checkNotNullParameter(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ProxyRoute) {
            ProxyRoute that = (ProxyRoute) other;
            return Intrinsics.areEqual(that.address, this.address)
                && Intrinsics.areEqual(that.proxy, this.proxy)
                && Intrinsics.areEqual(that.socketAddress, this.socketAddress);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches the usual scheme seeded with 17, since 527 is 17 * 31: the result is ((17 * 31 +
        // a) * 31 + p) * 31 + s.
        int result = this.address.hashCode();
        result = result + 527;
        result = result * 31;
        int proxyHash = this.proxy.hashCode();
        result = proxyHash + result;
        result = result * 31;
        int socketAddressHash = this.socketAddress.hashCode();
        result = socketAddressHash + result;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Route{");
        sb.append(this.socketAddress);
        sb.append("}");
        return sb.toString();
    }
}
