/*
 * Interface exposing two shared constants: EmptyHolder13.INSTANCE and a DefaultFactory built with
 * 1.
 */
package com.callevex.android.inner;

public interface ConfigHolder3 {
    public static final EmptyHolder13 Companion = EmptyHolder13.INSTANCE;
    public static final DefaultFactory defaultFactory = new DefaultFactory(1);
}
