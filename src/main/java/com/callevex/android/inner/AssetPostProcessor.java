/*
 * Declares two callbacks on arbitrary values, the second also receiving a jme3 AssetKey.
 */
package com.callevex.android.inner;

import com.jme3.asset.AssetKey;

public interface AssetPostProcessor {

    Object createClone(Object value);

    Object postProcess(AssetKey key, Object value);

}
