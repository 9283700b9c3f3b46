/*
 * Creates one SharedInstance at class initialization and exposes it statically.
 */
package com.callevex.android.inner;

public abstract class SharedInstanceHolder
{
    public static final SharedInstance sharedInstance;
    
    static {
        sharedInstance = new SharedInstance();
    }
}
