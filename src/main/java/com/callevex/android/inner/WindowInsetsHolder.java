/*
 * Wraps platform WindowInsets behind an InsetsHolder implementation chosen by SDK level and
 * exposes its system window insets. The constructor picks one of four implementations (30 and up,
 * 29, 28, older), and withInsets likewise picks one of three builders to make a holder with
 * replaced values. equals and hashCode both delegate to impl, so they stay consistent.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsHolder {

    /**
     * Shared instance chosen once at class load: Api30WindowInsetsHolder's on SDK 30 and up,
     * InsetsHolder's otherwise.
     */
    public static WindowInsetsHolder CONSUMED;

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = Api30WindowInsetsHolder.CONSUMED;
        } else {
            CONSUMED = InsetsHolder.CONSUMED;
        }
    }

    public final InsetsHolder impl;

    public WindowInsetsHolder(WindowInsets windowInsets) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            impl = new Api30WindowInsetsHolder(this, windowInsets);
        } else if (sdkInt >= 29) {
            impl = new GestureInsetsWindowInsets(this, windowInsets);
        } else if (sdkInt >= 28) {
            impl = new DisplayCutoutWindowInsets(this, windowInsets);
        } else {
            impl = new PreApi28InsetsHolder(this, windowInsets);
        }
    }

    public WindowInsetsHolder() {
        impl = new InsetsHolder(this);
    }

    /**
     * Each side is reduced and clamped at 0, and the input is returned when no side changes.
     * Example: (10, 20, 0, 5) minus (4, 30, 0, 0) gives a new (6, 0, 0, 5).
     */
    public static Insets2 subtractInsets(Insets2 insets, int left, int top, int right, int bottom) {
        int l = Math.max(0, insets.left - left);
        int t = Math.max(0, insets.top - top);
        int r = Math.max(0, insets.right - right);
        int b = Math.max(0, insets.bottom - bottom);
        return ((l == insets.left) && (t == insets.top) && (r == insets.right) && (b == insets.bottom))
                ? insets
                : new Insets2(l, t, r, b);
    }

    public static WindowInsetsHolder ofViewAndInsets(View view, WindowInsets windowInsets) {
        final WindowInsetsHolder windowInsetsHolder
                = new WindowInsetsHolder(Objects.requireNonNull(windowInsets));
        // Root insets are attached and dispatched to the root view only when the view is attached;
        // otherwise the holder reflects just the given insets.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap tags = ViewCompat.viewMap;

            final WindowInsetsHolder rootInsets = ViewCompatInsets.getRootWindowInsets(view);
            InsetsHolder insetsHolder = windowInsetsHolder.impl;
            insetsHolder.setRootInsets(rootInsets);
            View rootView = view.getRootView();
            insetsHolder.dispatchToView(rootView);
        }
        return windowInsetsHolder;
    }

    /**
     * Each getter reads the system window insets from impl on every call.
     */
    public final int getBottom() {
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsHolder)) {
            return false;
        }
        WindowInsetsHolder holder = (WindowInsetsHolder) o;
        return Objects.equals(this.impl, holder.impl);
    }

    /**
     * Seeds a builder with this holder, sets the four given values through setInsets and returns
     * the built holder.
     */
    public final WindowInsetsHolder withInsets(int left, int top, int right, int bottom) {
        InsetsBuilder insetsBuilder;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            insetsBuilder = new Api30InsetsBuilder(this);
        } else if (sdkInt >= 29) {
            insetsBuilder = new Api29InsetsBuilder(this);
        } else {
            insetsBuilder = new BaseInsetsBuilder(this);
        }

        insetsBuilder.setInsets(new Insets2(left, top, right, bottom));

        return insetsBuilder.build();
    }

    /**
     * Returns null unless impl is a PlatformInsetsHolder.
     */
    public final WindowInsets getWindowInsets() {
        WindowInsets platformInsets = null;
        InsetsHolder insetsHolder = this.impl;
        if (insetsHolder instanceof PlatformInsetsHolder) {
            platformInsets = ((PlatformInsetsHolder) insetsHolder).windowInsets;
        }
        return platformInsets;
    }

    @Override
    public final int hashCode() {
        final InsetsHolder insetsHolder = this.impl;
        // A null impl hashes to 0, matching equals, which treats two null impls as equal.
        int hashCode = insetsHolder == null ? 0 : insetsHolder.hashCode();
        return hashCode;
    }
}
