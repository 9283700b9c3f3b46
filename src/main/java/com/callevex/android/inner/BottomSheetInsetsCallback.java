/*
 * Sets a bottom sheet's top padding and status-bar icon style as the sheet moves under the
 * window's top inset. The constructor works out the sheet's own lightness once, from its shape
 * fill, its background tint or its background colour. setWindow records the window's existing
 * light-status-bar state as a fallback. Each create, recycle or scroll callback calls
 * applyInsetsPadding, which pads the sheet by the overlap while it sits above the inset line and
 * restores the fallback once it is below. Until a window is set, only the padding changes.
 */
package com.callevex.android.inner;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class BottomSheetInsetsCallback extends ViewCallback {
    public final WindowInsetsHolder insetsState;
    /**
     * Whether the sheet's colour counts as light; null when no colour source was found, in which
     * case the window fallback is used instead.
     */
    public final Boolean isLightStatusBar;
    /**
     * The window's light-status-bar state, read when the window was attached and restored once the
     * sheet leaves the inset area.
     */
    public boolean lightStatusBarFallback;
    public Window window;

    public BottomSheetInsetsCallback(View view, WindowInsetsHolder windowInsetsHolder) {
        ColorStateList colorStateList;
        this.insetsState = windowInsetsHolder;
        // The fill colour of the behaviour's ShapeBackground, when there is one, takes priority
        // over the view's background tint.
        ShapeBackground shapeBackground = BottomSheetBehavior.from(view).i;
        if (shapeBackground != null) {
            colorStateList = shapeBackground.state.fillColor;
        } else {
            WeakHashMap weakHashMap = ViewHelpers.registry;
            colorStateList = ViewTints.backgroundTint(view);
        }
        if (colorStateList != null) {
            this.isLightStatusBar = Boolean.valueOf(UiUtils.isColorLight(colorStateList.getDefaultColor()));
            return;
        }
        Integer num = null;
        ColorStateList backgroundList = ValueConversions.colorStateListOf(view.getBackground());
        if (backgroundList != null) {
            num = Integer.valueOf(backgroundList.getDefaultColor());
        }
        if (num != null) {
            this.isLightStatusBar = Boolean.valueOf(UiUtils.isColorLight(num.intValue()));
            return;
        }
        this.isLightStatusBar = null;
    }

    @Override
    public final void onViewCreated(View view) {
        applyInsetsPadding(view);
    }

    @Override
    public final void onViewRecycled(View view) {
        applyInsetsPadding(view);
    }

    @Override
    public final void onViewScrolled(View view, int i) {
        applyInsetsPadding(view);
    }

    /**
     * Setting the same window again does nothing, so the fallback is read once per window; setting
     * null keeps the last fallback but stops status-bar updates.
     */
    public final void setWindow(Window window) {
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                DecorViewController controller = new DecorViewController(window.getDecorView());
                int sdk = Build.VERSION.SDK_INT;
                // The controller class is chosen by API level: one for 35 and above, one for 30 to
                // 34, and the base one below 30.
                this.lightStatusBarFallback = (sdk >= 35 ? new InsetsControllerApi35(window, controller)
                        : sdk >= 30 ? new InsetsControllerApi30(window, controller)
                        : new InsetsControllerBase(window, controller)).isLightStatusBars();
            }
        }
    }

    public final void applyInsetsPadding(View view) {
        // Example: with an inset top of 80 and a view top of 30, the top padding becomes 50 and
        // the sheet's style is used; with a view top of 200, the padding becomes 0 and the
        // fallback is used.
        if (view.getTop() < this.insetsState.getTop()) {
            Window window = this.window;
            if (window != null) {
                Boolean bool = this.isLightStatusBar;
                boolean light = bool == null ? this.lightStatusBarFallback : bool.booleanValue();
                DecorViewController controller = new DecorViewController(window.getDecorView());
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new InsetsControllerApi35(window, controller)
                        : sdk >= 30 ? new InsetsControllerApi30(window, controller)
                        : new InsetsControllerBase(window, controller)).setLightStatusBars(light);
            }
            view.setPadding(view.getPaddingLeft(), this.insetsState.getTop() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window2 = this.window;
            if (window2 != null) {
                boolean fallback = this.lightStatusBarFallback;
                DecorViewController controller = new DecorViewController(window2.getDecorView());
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new InsetsControllerApi35(window2, controller)
                        : sdk >= 30 ? new InsetsControllerApi30(window2, controller)
                        : new InsetsControllerBase(window2, controller)).setLightStatusBars(fallback);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
