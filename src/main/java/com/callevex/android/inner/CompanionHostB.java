/*
 * Abstract holder exposing one shared static FileCopyUtils instance as Companion.
 */
package com.callevex.android.inner;

public abstract class CompanionHostB {
    public static final FileCopyUtils Companion = new FileCopyUtils();
}
