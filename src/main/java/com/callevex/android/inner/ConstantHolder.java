/*
 * Abstract holder whose only member is a private static Marker13 created when the class loads.
 */
package com.callevex.android.inner;

public abstract class ConstantHolder {

   private static final Marker13 Companion = new Marker13();
}
