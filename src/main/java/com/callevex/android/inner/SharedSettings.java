/*
 * Holds one shared g21 instance, created once when the class initializes.
 */
package com.callevex.android.inner;

public abstract class SharedSettings {

    public static final g21 DEFAULT_SETTINGS =
            new g21(1169225921, ComposeContentLambda2.INSTANCE, false);
}
