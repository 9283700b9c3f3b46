/*
 * Turns a font family, weight, style and synthesis flags into a loaded FontResult, caching results
 * in an LRU store guarded by a lock. resolveTypeface shifts the weight by the text settings'
 * adjustment and passes the built FontRequest to loadCached. loadCached returns a cacheable hit
 * found under the lock. Otherwise it loads with the lock released, and stores the result only when
 * it is cacheable and no other thread filled that key first. The lock and store come from a static
 * field, so every resolver shares one cache.
 */
package com.callevex.android.inner;

public final class FontResolver implements MarkerInterface2 {
    public final DefaultSegment platform;
    public final TextSettings settings;
    public final TypedHolder cacheLock;
    public final AsyncFontCache cache;
    public final TypedFactory cacheKeys;

    public FontResolver(DefaultSegment platform, TextSettings settings) {
        TypedHolder lockHolder = FontCaches.sharedCache;
        Object companion = AsyncFontCache.Companion;
        TypedHolder sharedHolder = FontCaches.sharedCache;
        AsyncFontCache cacheInit = new AsyncFontCache();
        FontErrorHandler errorHandler = AsyncFontCache.errorHandler;
        TaskDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        errorHandler.getClass();
        ScopeFactory.create(ContextOps.plus(errorHandler, dispatcher).plus(EmptyContext.INSTANCE).plus(new ParentJob(null)));
        TypedFactory keysInit = new TypedFactory(29);
        this.platform = platform;
        this.settings = settings;
        this.cacheLock = lockHolder;
        this.cache = cacheInit;
        this.cacheKeys = keysInit;
        new DeferredAction(this, 14);
    }

    public final FontResult loadCached(FontRequest key) {
        TypedHolder lockHolder = this.cacheLock;
        FontLoader loader = new FontLoader(this, 19, key);
        synchronized (lockHolder.lock) {
            FontResult current = (FontResult) ((LruStore) lockHolder.cache).get(key);
            if (current != null) {
                // A cached entry that is not cacheable is dropped and loaded again rather than
                // returned.
                if (current.cacheable) {
                    return current;
                }
                ((LruStore) lockHolder.cache).remove(key);
            }
        }

        FontResult loaded;
        try {
            // Loading runs outside the lock so other threads can read the cache in the meantime.
            // Any loader exception becomes an IllegalStateException with it as the cause.
            loaded = (FontResult) loader.invoke(new ReferenceCallback(lockHolder, 25, key));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }

        synchronized (lockHolder.lock) {
            boolean shouldInsert = false;
            // If another thread stored this key during the load, its entry is kept, and this
            // result is still returned without being cached.
            if (((LruStore) lockHolder.cache).get(key) == null) {
                shouldInsert = true;
            } else {
                shouldInsert = false;
            }
            if (shouldInsert && loaded.cacheable) {
                ((LruStore) lockHolder.cache).put(key, loaded);
            }
        }
        return loaded;
    }

    public final FontResult resolveTypeface(FontFamilyData fontFamily, Color2 fontWeight, int fontStyle, int fontSynthesis) {
        TextSettings settingsRef = this.settings;
        settingsRef.getClass();
        int settingsWeight = settingsRef.weightAdjustment;
        Color2 targetWeight = fontWeight;
        int adjusted;
        // 0 and Integer.MAX_VALUE both mean no adjustment. Otherwise, for example, weight 400 with
        // adjustment 300 becomes 700, while 900 with 300 gives 1200, which is passed to clampInt
        // with bounds 1 and 1000.
        if (settingsWeight == 0 || settingsWeight == Integer.MAX_VALUE) {
            targetWeight = fontWeight;
        } else {
            adjusted = fontWeight.value;
            adjusted += settingsWeight;
            adjusted = ComposeStateFactory.clampInt(adjusted, 1, 1000);
            targetWeight = new Color2(adjusted);
        }

        this.platform.getClass();

        FontRequest key = new FontRequest(fontFamily, targetWeight, fontStyle, fontSynthesis, null);
        FontResult result = this.loadCached(key);
        return result;
    }
}
