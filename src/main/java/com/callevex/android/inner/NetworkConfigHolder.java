/*
 * Exposes a shared companion instance and an SLF4J logger named after this class. All other work
 * happens once, in the static initializer run at class load, which prepares a Builder from a
 * default OkHttpClient and then constructs a new OkHttpClient from that Builder.
 */
package com.callevex.android.inner;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetworkConfigHolder {
    public static final NetworkConfigCompanion Companion = new NetworkConfigCompanion();
    public static final Logger LOG = LoggerFactory.getLogger((Class)NetworkConfigHolder.class);

   static {
      OkHttpClient base = new OkHttpClient();

      // copies every setting of the default client into a builder, then sets three five-minute timeouts
      Builder builder = new Builder();
      builder.a = base.a;
      builder.b = base.b;

      // The two collection fields are filled by adding elements, so the builder keeps its own
      // collections instead of sharing the base client's.
      MutableCollectionUtils.addAll(builder.c, base.c);
      MutableCollectionUtils.addAll(builder.d, base.d);
      builder.e = base.e;
      builder.f = base.f;
      builder.g = base.g;
      builder.h = base.h;
      builder.i = base.i;
      builder.j = base.j;
      builder.k = base.k;
      builder.l = base.l;
      builder.m = base.m;
      builder.n = base.n;
      builder.o = base.o;
      builder.p = base.p;
      builder.q = base.q;
      builder.r = base.r;
      builder.s = base.s;
      builder.t = base.t;
      builder.u = base.u;
      builder.v = base.v;
      builder.w = base.w;
      builder.x = base.x;
      builder.y = base.y;
      builder.z = base.z;

      TimeUnit minutes = TimeUnit.MINUTES;
      builder.a(5L, minutes);
      builder.b(5L, minutes);
      builder.c(5L, minutes);

      // The client is constructed last, so it sees every copied field and all three duration
      // calls.
      new OkHttpClient(builder);

      ListFactory.listOf(new String[]{"ZVhVNU5qSXpNamhBWjIxaGFXd3VZMjl0OjRmcXNpQWtockpLSXVQMFM4UnZUeA==",
              "WW14MVpXMXBibWN6TXpOQVoyMWhhV3d1WTI5dDpKSjlPMXRkdEZCbUdUWkhIYUZmWXo="});
   }

}
