/*
 * Subclasses implement handle, turning an int and a LayoutDirection into an int.
 */
package com.callevex.android.inner;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class RequestHandler {
    public static final RequestHandlerCompanion Companion = new RequestHandlerCompanion();

    public abstract int handle(int i, LayoutDirection layoutDirection);
}
