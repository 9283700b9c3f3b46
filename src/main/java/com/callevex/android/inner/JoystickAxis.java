/*
 * Immutable description of one joystick axis within a parent input device. It carries the axis id,
 * names, analog and relative flags and dead zone, and it can register the axis's two directions as
 * named mappings on an InputManager.
 */
package com.callevex.android.inner;

public class JoystickAxis {
    public final int axisId;
    public final boolean isAnalog;
    public final boolean isRelative;
    public final String logicalId;
    public final InputManager mapper;
    public final String name;
    public final InputDeviceBase parent;
    public final float deadZone;

    public JoystickAxis(InputManager inputManager, InputDeviceBase inputDeviceBase, int i, String str, String str2, boolean z, boolean z2, float f) {
        this.mapper = inputManager;
        this.parent = inputDeviceBase;
        this.axisId = i;
        this.name = str;
        this.logicalId = str2;
        this.isAnalog = z;
        this.isRelative = z2;
        this.deadZone = f;
    }

    /**
     * Registers the negative and positive names as mappings for this axis on the parent's device
     * id, passing false and true respectively as the third encoder argument. An axisId of -1
     * registers nothing.
     */
    public final void bindKeys(String negative, String positive) {
        int i = this.parent.deviceId;
        int i2 = this.axisId;
        if (i2 == -1) {
            return;
        }
        Countable[] bindings = {new PackedFlagsEncoder(i, i2, false)};
        InputManager inputManager = this.mapper;
        inputManager.addMapping(negative, bindings);
        inputManager.addMapping(positive, new PackedFlagsEncoder(i, i2, true));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JoystickAxis[name=");
        sb.append(this.name);
        sb.append(", parent=");
        sb.append(this.parent.name);
        sb.append(", id=");
        sb.append(this.axisId);
        sb.append(", logicalId=");
        sb.append(this.logicalId);
        sb.append(", isAnalog=");
        sb.append(this.isAnalog);
        sb.append(", isRelative=");
        sb.append(this.isRelative);
        sb.append(", deadZone=");
        return IteratorUtils.appendAndBuild(sb, this.deadZone, "]");
    }
}
