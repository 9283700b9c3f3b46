/*
 * Abstract CompanionIterable subclass exposing one shared Placeholder20 instance as Companion.
 */
package com.callevex.android.inner;

public abstract class ProviderBase extends CompanionIterable {
    public static final Placeholder20 Companion = new Placeholder20();


}
