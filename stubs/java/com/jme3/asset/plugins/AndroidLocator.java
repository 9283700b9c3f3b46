// Stand-in for jme3-android's AndroidLocator (not served): finds an asset among the app's own assets
// (Android's AssetManager), as jME does on Android for the root path that Android.cfg gives it.
package com.jme3.asset.plugins;

import android.content.Context;

import com.jme3.asset.AssetInfo;
import com.jme3.asset.AssetKey;
import com.jme3.asset.AssetLoadException;
import com.jme3.asset.AssetLocator;
import com.jme3.asset.AssetManager;
import com.jme3.system.android.JmeAndroidSystem;

import java.io.IOException;
import java.io.InputStream;

public class AndroidLocator implements AssetLocator {
    private String rootPath = "";

    @Override
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /** The asset at rootPath + the key's name in the app's assets, or null when there is none. */
    @Override
    public AssetInfo locate(AssetManager manager, AssetKey key) {
        Context context = JmeAndroidSystem.appContext();
        if (context == null) {
            return null;
        }
        android.content.res.AssetManager assets = context.getAssets();
        String path = (rootPath + key.getName()).replace("//", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            assets.open(path).close();
        } catch (IOException e) {
            return null;
        }
        String found = path;
        return new AssetInfo(manager, key) {
            @Override
            public InputStream openStream() {
                try {
                    return assets.open(found);
                } catch (IOException e) {
                    throw new AssetLoadException("cannot open asset " + found, e);
                }
            }
        };
    }
}
