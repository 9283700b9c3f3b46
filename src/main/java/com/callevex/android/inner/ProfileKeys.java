/*
 * Holds one shared KeyOptions built from a fixed list of five short key names.
 */
package com.callevex.android.inner;

public abstract class ProfileKeys {
    public static final KeyOptions keys = KeyOptions.of(new String[]{"nm", "p", "s", "hd", "d"});
}
