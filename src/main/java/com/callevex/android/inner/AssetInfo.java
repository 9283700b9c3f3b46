package com.callevex.android.inner;

import com.jme3.asset.AssetManager;

import com.jme3.asset.AssetKey;

import java.io.InputStream;

/**
 * This pairs an asset key with the manager it is loaded through. Subclasses supply the stream.
 */
public abstract class AssetInfo {

  protected AssetManager manager;
  protected AssetKey key;

  public AssetInfo(AssetManager manager, AssetKey key) {
    this.manager = manager;
    this.key = key;
  }

  /**
   * Returns the asset key for this asset.
   *
   * @return the asset key for this asset.
   */
  public AssetKey getKey() {
    return key;
  }

  /**
   * Returns the manager of this asset.
   *
   * @return the manager of this asset.
   */
  public AssetManager getManager() {
    return manager;
  }

  /**
   * Opens a stream to the asset.
   *
   * @return A stream to the asset.
   */
  public abstract InputStream openStream();

  @Override
  public String toString() {
    // The output names the concrete subclass rather than AssetInfo, followed by the key.
    return getClass().getName() + "[key=" + key + "]";
  }
}
