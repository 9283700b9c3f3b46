/*
 * Provides a base window-insets object that wraps a WindowInsetsHolder and answers queries with
 * defaults: no insets, not round, not consumed, every type visible, and setters that do nothing. A
 * shared CONSUMED holder is built once at class load from a builder chosen by SDK level. The
 * gesture and waterfall getters delegate to getSystemWindowInsets, and equals and hashCode are
 * built from the same five getters, so a subclass's overrides flow through all of them.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsHolder {

    public final WindowInsetsHolder insets;

    public static final WindowInsetsHolder CONSUMED;

    static {
        // The builder is chosen by API level: 30 and up, exactly 29, or below 29. The chain then
        // goes through each result's impl, calling getInsets, getVisibleInsets and
        // getStableInsets.
        CONSUMED = (Build.VERSION.SDK_INT >= 30 ? new Api30InsetsBuilder() : Build.VERSION.SDK_INT >= 29 ? new Api29InsetsBuilder() : new BaseInsetsBuilder()
        ).build().impl.getInsets().impl.getVisibleInsets().impl.getStableInsets();
    }

    public InsetsHolder(WindowInsetsHolder insets) {
        this.insets = insets;
    }

    public DisplayCutout2 getDisplayCutout() { return null; }

    public void dispatchToView(View view) {
    }

    /**
     * Ignores all four offsets and always returns the shared CONSUMED holder.
     */
    public WindowInsetsHolder inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsHolder)) return false;
        InsetsHolder that = (InsetsHolder) o;
        // Compares only the five getter results and never the wrapped insets field, so holders
        // around different insets are equal when these getters agree.
        return isRound() == that.isRound()
                && isConsumed() == that.isConsumed()
                && Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets())
                && Objects.equals(getTappableElementInsets(), that.getTappableElementInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal holders get equal hashes.
        return Objects.hash(isRound(),
                isConsumed(),
                getSystemWindowInsets(),
                getTappableElementInsets(),
                getDisplayCutout()
        );
    }

    public Insets2 getSystemWindowInsets() {
        return Insets2.NONE;
    }

    public Insets2 getTappableElementInsets() {
        return Insets2.NONE;
    }

    /**
     * Falls back to system window insets, so overriding getSystemWindowInsets also changes the
     * mandatory-gesture, gesture and waterfall results.
     */
    public Insets2 getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets2 getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets2 getWaterfallInsets() {
        return getSystemWindowInsets();
    }

    public void setRootInsets(WindowInsetsHolder insets){
    }

    public void setSystemInsets(Insets2 systemInsets) {
    }

    public void setInsets(Insets2[] typeInsetMap) {
    }

    public WindowInsetsHolder getInsets() {
        return insets;
    }

    public Insets2 getInsetsFor(int type) {
        return Insets2.NONE;
    }

    public WindowInsetsHolder getVisibleInsets() {
        return insets;
    }

    public WindowInsetsHolder getStableInsets() {
        return insets;
    }

    /**
     * A mask with the 8 bit set throws, so 9 (8|1) throws, while 7 returns Insets2.NONE.
     */
    public Insets2 getMaxInsets(int typeMask) {
        // bit 8 is the IME inset type
        if ((typeMask & 8) != 0) {
            throw new IllegalArgumentException("Unable to query the maximum insets for IME");
        }
        return Insets2.NONE;
    }
}
