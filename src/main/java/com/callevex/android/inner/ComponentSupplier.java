/*
 * Produces an object on demand from a captured source, with kind choosing the recipe. Kinds 0 to 3
 * treat source as a Context and build a new object on each get. Kind 4 returns a process-wide
 * EstimateProvider that is created once under a class lock. Any other kind treats source as a
 * Class and calls its no-argument constructor by reflection.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.HashMap;

public final class ComponentSupplier implements Supplier2 {
    /**
     * Values outside 0 to 4 all take the reflective default branch, so source must then be a Class
     * or the cast fails.
     */
    public final int kind;
    public final Object source;

    public ComponentSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // com.callevex.android.inner.Supplier2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SegmentResolver.create((Context) this.source);
            case 1:
                Context context = (Context) this.source;
                return new ActionListener(context, 18);
            case 2:
                Context context0 = (Context) this.source;
                // The options are filled in before the constructor runs, so ConfiguredComponent
                // gets the handler, the enabled flag and mode 3 together.
                ComponentOptions options = new ComponentOptions();
                options.handler = new OptionHandler(7);
                options.enabled = true;
                options.mode = 3;
                return new ConfiguredComponent(context0, options);
            case 3:
                Context context2 = (Context) this.source;
                return new ContextComponent(context2);
            case 4:
                Context context3 = (Context) this.source;
                Object obj = null;

                // Locking on EstimateProvider.class makes the null check and the creation one
                // step, so concurrent kind-4 calls share one instance; after the first call, the
                // Context passed in is ignored.
                synchronized (EstimateProvider.class) {
                    if (EstimateProvider.instance == null) {
                        // This one boxed Long, one above Long.MIN_VALUE, is reused for every key
                        // below except 0.
                        Long unsetTimeUs = -9223372036854775807L;

                        // A null Context is accepted; the provider is then built with a null
                        // application context.
                        Context applicationContext = context3 == null ? null : context3.getApplicationContext();
                        // The map ends with eight entries: key 0 maps to 1,000,000, keys 2, 3, 4,
                        // 5, 7, 9 and 10 share the value above, and keys 1, 6 and 8 have no entry.
                        HashMap map = new HashMap(8);
                        map.put(0, Long.valueOf(1000000L));
                        map.put(2, unsetTimeUs);
                        map.put(3, unsetTimeUs);
                        map.put(4, unsetTimeUs);
                        map.put(5, unsetTimeUs);
                        map.put(10, unsetTimeUs);
                        map.put(9, unsetTimeUs);
                        map.put(7, unsetTimeUs);
                       EstimateProvider.instance = new EstimateProvider(applicationContext, map);
                    }
                    obj = EstimateProvider.instance;
                }
                return obj;
            default:
                Class cls = (Class) this.source;
                try {
                    // getConstructor finds only a public no-argument constructor; any reflective
                    // failure, or a ClassCastException from the cast just below, is caught and
                    // rethrown as IllegalStateException.
                    Object newInstance = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                    return (InstantiatedComponent) newInstance;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
