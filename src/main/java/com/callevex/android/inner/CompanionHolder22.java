/*
 * Holds one shared PlaceholderClass instance, created once when the class initialises.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder22 {
    public static final PlaceholderClass Companion = new PlaceholderClass();
}
