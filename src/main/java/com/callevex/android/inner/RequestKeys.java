/*
 * Holds one shared KeyOptions built once from the three key strings "nm", "hd" and "it".
 */
package com.callevex.android.inner;

public abstract class RequestKeys {

    public static final KeyOptions keys = KeyOptions.of("nm", "hd", "it");
}
