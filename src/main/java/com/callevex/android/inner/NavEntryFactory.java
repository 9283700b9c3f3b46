/*
 * Creates a navigation entry whose id is a fresh random UUID string. It throws if the factory,
 * destination or host lifecycle state is null, and passes the context, bundle and state provider
 * through unchecked.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public final class NavEntryFactory {
    public static NavEntry createEntry(NavEntryFactory factory, Context context, NavDestination destination, Bundle bundle, LifecycleState hostLifecycleState, NavStateProvider stateProvider) {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        factory.getClass();
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(hostLifecycleState, "hostLifecycleState");
        return new NavEntry(context, destination, bundle, hostLifecycleState, stateProvider, uuid, null);
    }
}
