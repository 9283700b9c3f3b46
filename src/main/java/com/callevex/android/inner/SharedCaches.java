/*
 * Holds two static ViewHolderState instances, each built with 15.
 */
package com.callevex.android.inner;

public abstract class SharedCaches {

    public static final ViewHolderState primaryCache = new ViewHolderState(15);
    public static final ViewHolderState secondaryCache = new ViewHolderState(15);

}
