/*
 * Holds one shared ProviderMarker instance, created when the class loads.
 */
package com.callevex.android.inner;

public final class SharedInstanceProvider implements ProviderMarker {
    public static final SharedInstanceProvider instance = new SharedInstanceProvider();
}
