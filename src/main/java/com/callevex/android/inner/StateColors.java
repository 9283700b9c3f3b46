/*
 * Holds ten packed color values for input-field states, each stored as a long. pickColor chooses
 * among four of them from the focused and enabled flags. Equality compares all ten through zy0.c,
 * and hashCode folds all ten, so the other six fields matter only for equality and hashing here.
 */
package com.callevex.android.inner;

public final class StateColors {
    public final long disabledColor;
    public final long enabledColor;
    public final long errorColor;
    public final long focusedColor;
    public final long focusedDisabledColor;
    public final long focusedEnabledColor;
    public final long focusedHoverColor;
    public final long hoverColor;
    public final long hoveredColor;
    public final long pressedColor;

    /**
     * Callers must pass colors in this parameter order, which differs from the field declaration
     * order; swapping two long arguments compiles but silently exchanges the colors.
     */
    public StateColors(long focusedColor, long focusedEnabledColor, long focusedHoverColor, long focusedDisabledColor,
                               long hoverColor, long pressedColor, long enabledColor,
                               long hoveredColor, long disabledColor, long errorColor) {
        this.focusedColor = focusedColor;
        this.focusedEnabledColor = focusedEnabledColor;
        this.focusedHoverColor = focusedHoverColor;
        this.focusedDisabledColor = focusedDisabledColor;
        this.hoverColor = hoverColor;
        this.pressedColor = pressedColor;
        this.enabledColor = enabledColor;
        this.hoveredColor = hoveredColor;
        this.disabledColor = disabledColor;
        this.errorColor = errorColor;
    }

    /** Returns the color for the given focused and enabled state. */
    public final long pickColor(boolean focused, boolean enabled) {
        // Only the focused and enabled flags matter. For example, focused true and enabled false
        // gives focusedDisabledColor, while false and false gives disabledColor.
        return focused ? enabled ? this.focusedEnabledColor : this.focusedDisabledColor : enabled ? this.enabledColor : this.disabledColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (!(object instanceof StateColors)) return false;
        StateColors stateColors = (StateColors) object;
        // All ten pairs must match through zy0.c for two instances to be equal.
        return (zy0.c(this.focusedColor, stateColors.focusedColor) && zy0.c(this.focusedEnabledColor, stateColors.focusedEnabledColor) && zy0.c(this.focusedHoverColor, stateColors.focusedHoverColor) && zy0.c(this.focusedDisabledColor, stateColors.focusedDisabledColor) && zy0.c(this.hoverColor, stateColors.hoverColor) && zy0.c(this.pressedColor, stateColors.pressedColor) && zy0.c(this.enabledColor, stateColors.enabledColor) && zy0.c(this.hoveredColor, stateColors.hoveredColor) && zy0.c(this.disabledColor, stateColors.disabledColor) && zy0.c(this.errorColor, stateColors.errorColor));
    }

    @Override
    public int hashCode() {
        // The seed combines focusedColor times 31 with focusedEnabledColor.
        int iHashCode = MiscUtil.hashLong(Long.hashCode(this.focusedColor) * 31, 31, this.focusedEnabledColor);
        // The remaining fields are folded in constructor order through MiscUtil.hashLong with
        // factor 31, and errorColor's hash is added last without a further fold.
        return  Long.hashCode(this.errorColor) + MiscUtil.hashLong(
        MiscUtil.hashLong(
        MiscUtil.hashLong(
        MiscUtil.hashLong(
        MiscUtil.hashLong(
        MiscUtil.hashLong(
        MiscUtil.hashLong(iHashCode, 31, this.focusedHoverColor),
            31, this.focusedDisabledColor),
            31, this.hoverColor),
            31, this.pressedColor),
            31, this.enabledColor),
            31, this.hoveredColor),
            31, this.disabledColor);
    }
}
