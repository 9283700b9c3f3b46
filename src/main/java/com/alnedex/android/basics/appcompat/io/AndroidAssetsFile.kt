package com.alnedex.android.basics.appcompat.io

class AndroidAssetsFile(val path: String) {
    companion object {
        var ASSET_URI_PREFIX = "file:///android_asset/"
            private set

        var ASSET_PATH_PREFIX = "/android_asset/"
            private set

        fun createByFullAssetUri(assetUri: String): AndroidAssetsFile {
            val path = assetUri.substring(ASSET_URI_PREFIX.length);
            return AndroidAssetsFile(path);
        }
    }

    fun toUriString(): String {
        return ASSET_URI_PREFIX + path;
    }
}
