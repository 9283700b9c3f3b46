/*
 * Input-device subclass that exposes four assignable JoystickAxis slots, which are null until set.
 * It also builds SubtitleCue entries and appends them to the inherited entries list.
 */
package com.callevex.android.inner;

public final class ShapeBuilder extends InputDeviceBase {
    public JoystickAxis first;
    public JoystickAxis fourth;
    public JoystickAxis second;
    public JoystickAxis third;

    public ShapeBuilder(InputManager inputManager, int inputDevice, String contentDescription) {
        super(inputManager, inputDevice, contentDescription);
    }

    public final SubtitleCue addCurve(int startIndex, String stateDescription, String contentDescription) {
        // Constructor defaults are overridden afterwards: fontScale and lineSpacing become 0,
        // isBold false and strokeWidth a fixed value.
        SubtitleCue subtitleCue = new SubtitleCue(this.manager, this, startIndex, stateDescription, contentDescription, true, false, 0.01F);
        subtitleCue.fontScale = 0.0F;
        subtitleCue.lineSpacing = 0.0F;
        subtitleCue.isBold = false;
        subtitleCue.strokeWidth = 1.5707964f;
        this.entries.add(subtitleCue);

        // Returns the cue already added to entries, so later edits by the caller show in the list.
        return subtitleCue;
    }

    @Override
    public final JoystickAxis getThird() {
        return this.third;
    }

    @Override
    public final JoystickAxis getFourth() {
        return this.fourth;
    }

    @Override
    public final JoystickAxis getFirst() {
        return this.first;
    }

    @Override
    public final JoystickAxis getSecond() {
        return this.second;
    }
}
