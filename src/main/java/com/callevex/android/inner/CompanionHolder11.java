/*
 * Holds one shared UrlDecoder instance in a static field named Companion.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder11 {
    public static final UrlDecoder Companion = new UrlDecoder();
}
