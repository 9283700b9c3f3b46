/*
 * Holds one shared PlayScriptNavigator, created when the class loads.
 */
package com.callevex.android.inner;

public abstract class NavigatorHost {
   public static final PlayScriptNavigator Companion = new PlayScriptNavigator();
}
