/*
 * Maps a content URI back to a file: the first path segment names a configured root directory and
 * the rest is a path under it. The joined path is resolved canonically and is refused if it lands
 * outside that root.
 */
package com.callevex.android.inner;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class ConfiguredRootsProvider implements ReservedMarker {

    public final String authority;

    public final HashMap<String, File> roots = new HashMap<>();

    public ConfiguredRootsProvider(String str) {
        this.authority = str;
    }

    /**
     * True when the child path, after FileProvider._access$000, equals the root or starts with the
     * root plus "/"; the slash means a result of "/a/bc" does not count as inside "/a/b".
     */
    public static boolean isWithinRoot(String str, String str2) {
        String _access$000 = FileProvider._access$000(str);
        String _access$0002 = FileProvider._access$000(str2);
        return _access$000.equals(_access$0002) || _access$000.startsWith(_access$0002 + "/");
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // "/cache/a%20b.png" splits at the second slash into root "cache" and path "a b.png"; with
        // no second slash indexOf gives -1 and substring throws.
        int iIndexOf = encodedPath.indexOf(47, 1);
        String strDecode = Uri.decode(encodedPath.substring(1, iIndexOf));
        String strDecode2 = Uri.decode(encodedPath.substring(iIndexOf + 1));
        File file = this.roots.get(strDecode);
        if (file == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file2 = new File(file, strDecode2);
        try {
            // Canonicalising before the check resolves ".." segments and symbolic links, so
            // "root/../x" is judged by where it really points.
            file2 = file2.getCanonicalFile();
        } catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
        }
        if (isWithinRoot(file2.getPath(), file.getPath())) {
            return file2;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
