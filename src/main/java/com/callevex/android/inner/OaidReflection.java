/*
 * Resolves a vendor identifier provider once, at class load, by reflection. It creates an instance
 * and keeps only the getOAID method; the other three getters are looked up just to confirm that
 * they exist.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OaidReflection {
    public static Class providerClass;
    public static Object providerInstance;
    public static Method oaidMethod;

    // Looks up the vendor identifier provider and its id getters by reflection
    static {
        // Any failure is logged and swallowed, so fields set before it keep their values: if the
        // class is absent all three stay null, and if getUDID is absent only oaidMethod stays
        // null.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            Class contextClass = Context.class;
            providerClass.getMethod("getUDID", contextClass);
            oaidMethod = providerClass.getMethod("getOAID", contextClass);
            providerClass.getMethod("getVAID", contextClass);
            providerClass.getMethod("getAAID", contextClass);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }
}
