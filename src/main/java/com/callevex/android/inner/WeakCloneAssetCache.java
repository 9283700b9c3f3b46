/*
 * Caches assets under clones of their keys, storing each entry as an AssetReference built from the
 * key, and keeps a list of keys in loadingKeys between a load and the matching restoreKey.
 * addToCache first drops entries whose key references were enqueued, then detaches the asset's
 * key, stores the entry and pushes the key. getFromCache pushes the cached key on a hit, and
 * restoreKey pops the last pushed key back onto the asset.
 */
package com.callevex.android.inner;

import com.jme3.asset.AssetKey;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An asset cache that stores assets under cloned keys. Entries whose key references have been enqueued are purged
 * whenever a new asset is added.
 */
public class WeakCloneAssetCache implements AssetCache {

   public static final Logger logger = Logger.getLogger( WeakRefAssetCache.class.getName() );
   public final ReferenceQueue referenceQueue = new ReferenceQueue();
   public final ConcurrentHashMap cacheMap = new ConcurrentHashMap();
   public final LoadingKeys loadingKeys = new LoadingKeys( 11 );

   @Override
   public void clearCache() {
      // Clearing is refused with UnsupportedOperationException while the loading list holds any
      // key.
      if ( ! ( (ArrayList) loadingKeys.get() ).isEmpty() ) {
         throw new UnsupportedOperationException( "Cache cannot be modifiedwhile assets are being loaded" );
      }
      cacheMap.clear();
   }

   @Override
   public Object getFromCache( AssetKey key ) {
      Object result = null;
      AssetReference ref = ( (AssetReference) cacheMap.get( key ) );
      if ( ref != null ) {
         AssetKey cloneKey = (AssetKey) ref.get();
         if ( cloneKey != null ) {
            ( (ArrayList) loadingKeys.get() ).add( cloneKey );
            result = ref.asset;
         }
      }

      return result;
   }

   @Override
   public void addToCache( AssetKey key, Object asset ) {
      int numAssetsPurged = 0;
      KeyReference keyRef;
      // Draining the reference queue removes the entries of enqueued key references and counts
      // them for the log line.
      while ( ( keyRef = (KeyReference) referenceQueue.poll() ) != null ) {
         if ( cacheMap.remove( keyRef.key ) != null ) {
            numAssetsPurged++;
         }
      }
      if ( numAssetsPurged >= 1 ) {
         logger.log( Level.FINE, "WeakRefCloneAssetCache: {0} assets were purged from the cache.", numAssetsPurged );
      }

      KeyedAsset keyedAsset = (KeyedAsset) asset;
      // The asset's own key is cleared before storing; restoreKey later reattaches the last pushed
      // key.
      keyedAsset.setKey( null );

      KeyReference newKeyRef = new KeyReference( key, referenceQueue );
      newKeyRef.key = key.clone();
      AssetKey cloneKey = newKeyRef.key;

      AssetReference assetRef = new AssetReference( key );
      assetRef.asset = keyedAsset;
      cacheMap.put( cloneKey, assetRef );

      ( (ArrayList) loadingKeys.get() ).add( key );
   }

   @Override
   public void restoreKey( Object asset ) {
      // Keys are restored last in, first out; an empty list makes remove(-1) throw
      // IndexOutOfBoundsException.
      ArrayList keys = (ArrayList) loadingKeys.get();
      ( (KeyedAsset) asset ).setKey( (AssetKey) keys.remove( keys.size() - 1 ) );
   }
}
