package com.callevex.android.inner;

import java.io.IOException;

/**
 * Loads a resource described by an AssetInfo. Implementations may fail with IOException.
 */
public interface ResourceLoader {
    Object load(AssetInfo assetInfo) throws IOException;
}
