/*
 * Loader spec that loads an asset, possibly with IOException, or derives a converted loader.
 */
package com.callevex.android.inner;

import java.io.IOException;

public interface ResourceLoader extends LoaderSpec {
    ConvertedLoader load(
            ValueConverter converter
    );

    Object load(AssetInfo assetInfo) throws IOException;
}
