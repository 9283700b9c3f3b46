/*
 * Reads a LocalPath's text, using its file when present and its asset path otherwise; a path with
 * neither throws IllegalArgumentException.
 */
package com.callevex.android.inner

/**
 * Reads a LocalPath as UTF-8 text.
 */
object LocalFileParser {
    @JvmStatic
    fun parse(path: LocalPath): String {
        path.file?.let { return it.readText() }
        val asset = path.assetPath ?: throw IllegalArgumentException("nothing to read")
        return AppContextProvider.getContext().assets.open(asset).bufferedReader().use { it.readText() }
    }
}
