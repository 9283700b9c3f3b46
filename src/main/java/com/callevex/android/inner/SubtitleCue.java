/*
 * A JoystickAxis subtype whose constructor forwards all eight arguments unchanged to the parent.
 * It adds four public fields that the constructor leaves at their defaults.
 */
package com.callevex.android.inner;

public final class SubtitleCue extends JoystickAxis {

    /**
     * Not set by the constructor, so it starts at 0f; strokeWidth and lineSpacing behave the same
     * way, and isBold starts false.
     */
    public float fontScale;

    public float strokeWidth;

    public float lineSpacing;

    public boolean isBold;

    public SubtitleCue(
            InputManager inputManager,
            InputDeviceBase inputDeviceBase,
            int keyEventAction,
            String keyName,
            String inKeysPositionType,
            boolean isRepeating,
            boolean isOverridable,
            float inJoystickAxisEnabled
    ) {
        super(
                inputManager,
                inputDeviceBase,
                keyEventAction,
                keyName,
                inKeysPositionType,
                isRepeating,
                isOverridable,
                inJoystickAxisEnabled
        );
    }

}
