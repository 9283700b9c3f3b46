/*
 * Keeps one process-wide cache of loaded models, keyed by the identity hash of the AssetManager
 * plus the asset path, and hands out deep clones so callers never receive the cached Spatial
 * itself. A second map for TrueTypeFont objects is only exposed and wiped here. Loading and
 * clearing synchronize on the single instance, while the two getters return the live maps without
 * any locking.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.jme3.asset.AssetManager;
import com.atr.jme.font.TrueTypeFont;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Model3DCache {
    /**
     * Created once in the static block, so getInstance never returns null.
     */
    private static Model3DCache instance;
    private final Map<String, Spatial> modelCacheMap;
    private final Map<String,TrueTypeFont> modelFontCacheMap;

    static {
        instance = new Model3DCache();
    }

    private Model3DCache() {
        this.modelCacheMap = new HashMap<>();
        this.modelFontCacheMap = new HashMap<>();
    }

    private String buildCacheKey(AssetManager assetManager2, String path) {
        return buildCachePrefix(assetManager2) + path;
    }

    /**
     * 模型缓存绑定到具体的 AssetManager 实例。
     */
    private String buildCachePrefix(AssetManager assetManager2) {
        // With an identity hash of 12345 and the path "Models/hero.j3o" the cache key becomes
        // "12345:Models/hero.j3o"; the colon separates the two parts.
        return System.identityHashCode(assetManager2) + ":";
    }

    public static Model3DCache getInstance(){
        return instance;
    }
    /**
     * 清空模型缓存。
     */
    public synchronized void clear() {
        modelCacheMap.clear();
        modelFontCacheMap.clear();
    }

    /**
     * Drops only the model entries whose key starts with this manager's prefix; the font map is
     * left untouched.
     */
    public synchronized void clearForAssetManager(AssetManager assetManager2) {
        String prefix = buildCachePrefix(assetManager2);
        Iterator<String> iterator = modelCacheMap.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().startsWith(prefix)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the key set.
                iterator.remove();
            }
        }
    }
    public Map<String, Spatial> getModelCacheMap() {
        return modelCacheMap;
    }

    public Map<String, TrueTypeFont> getModelFontCacheMap() {
        return modelFontCacheMap;
    }


    /**
     * clone 为 true 时优先使用缓存，返回缓存模型的副本；否则直接加载。加载失败返回null
     */
    public synchronized  Spatial loadModelInstance(AssetManager assetManager2, String path, boolean clone) {
        // Without clone the cache is bypassed entirely, neither read nor filled, and the freshly
        // loaded Spatial is returned directly.
        if (!clone) {
            return ModelLoadUtil.loadRole(assetManager2, path);
        }
        String cacheKey = buildCacheKey(assetManager2, path);
        Spatial cache = modelCacheMap.get(cacheKey);
        if(cache == null){
            cache = ModelLoadUtil.loadRole(assetManager2, path);
            // A failed load is not stored, so the next call for the same path tries to load again.
            if (cache != null) {
                modelCacheMap.put(cacheKey, cache);
            }
        }
        // A deep clone is handed out each time, so the cached original stays detached from any
        // scene and can be cloned again.
        return cache == null ? null : cache.clone(true);
    }



}
