/*
 * Singleton that sets a view's system pointer icon from a PointerIcon2. An AndroidPointerIcon
 * supplies its own type; any other value, including null, gets type 1000.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper instance = new PointerIconHelper();

    public final void applyPointerIcon(View view, PointerIcon2 pointerIcon2) {
        PointerIcon systemIcon;
        if (pointerIcon2 instanceof AndroidPointerIcon) {
            systemIcon = PointerIcon.getSystemIcon(view.getContext(), ((AndroidPointerIcon) pointerIcon2).type);
        } else {
            // 1000 is the default arrow icon type
            systemIcon = PointerIcon.getSystemIcon(view.getContext(), 1000);
        }
        // The icons are compared first, so setPointerIcon runs only when the icon would actually
        // change.
        if (!Intrinsics.areEqual(view.getPointerIcon(), systemIcon)) {
            view.setPointerIcon(systemIcon);
        }
    }
}
