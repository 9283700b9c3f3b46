/*
 * Builds one shared DialogBuilderN at class load; its delegate is created only when PlatformCheck
 * reports support, and is null otherwise.
 */
package com.callevex.android.inner;

public final class SharedStatusHolder {
    public static final DialogBuilderN sharedInstance;

    static {
        DialogBuilderN machine = new DialogBuilderN(13, false);
        machine.delegate = PlatformCheck.isSupported() ? machine.createDelegate() : null;
        sharedInstance = machine;
    }
}
