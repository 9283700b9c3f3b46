/*
 * Picks a font loader for each asset. Keys of type TrueTypeKeyMesh go to MeshFontLoader; otherwise
 * the java.vendor.url system property decides. A vendor URL containing "android" selects
 * AndroidFontLoader, and any other or absent value selects FontLoader2.
 */
package com.callevex.android.inner;

import com.atr.jme.font.asset.TrueTypeKeyMesh;

import java.io.IOException;

public class PlatformAwareLoader implements ResourceLoader {

    @Override
    public final Object load(AssetInfo info) throws IOException {
        if (info.getKey() instanceof TrueTypeKeyMesh) {
            new MeshFontLoader();
            return MeshFontLoader.loadAsset(info);
        } else {
            String vendorUrl = System.getProperty("java.vendor.url");
            if (vendorUrl != null) {
                // Lowercasing first makes this match case-insensitive.
                if (vendorUrl.toLowerCase().contains("android")) {
                    new AndroidFontLoader();
                    Object result = AndroidFontLoader.loadAsset(info);
                    return result;
                }

                FontLoader2 desktop = new FontLoader2();
                return desktop.load(info);
            } else {
                FontLoader2 fallback = new FontLoader2();
                return fallback.load(info);
            }
        }
    }
}
