/*
 * Models a gamepad whose buttons are registered as axes. addAxis turns an Android key code into a
 * button id and looks that id up in GamepadMappings tables under the trimmed device name, then
 * under its normalized form. If no table has the id, the unmapped id is kept. It then builds an
 * AxisInfo indexed by the current axes list size, appends it to the inherited axes list and
 * records it by key code. The stick and hat getters return fields that addAxis does not set.
 */
package com.callevex.android.inner;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class GamepadDevice extends InputDeviceBase {
    /**
     * Maps key code to AxisInfo; adding the same code twice replaces the entry here while the axes
     * list keeps both.
     */
    public HashMap axesByCode = new HashMap();
    public JoystickAxis axisX;
    public JoystickAxis axisY;
    public JoystickAxis hatX;
    public JoystickAxis hatY;
    public HashMap mappedAxes;

    public GamepadDevice(InputManager inputManager, int deviceId, String deviceName) {
        super(inputManager, deviceId, deviceName);
    }

    @Override
    public final JoystickAxis getAxisX() {
        return this.axisX;
    }

    @Override
    public final JoystickAxis getAxisY() {
        return this.axisY;
    }

    @Override
    public final JoystickAxis getHatX() {
        return this.hatX;
    }

    @Override
    public final JoystickAxis getHatY() {
        return this.hatY;
    }

    /**
     * Example: KEYCODE_BUTTON_A (96) gets keyName "KEYCODE_BUTTON_A" and id "2", and with no table
     * entry the new axis keeps "2" as its id.
     */
    public final AxisInfo addAxis(int keyCode) {
        String keyName = KeyEvent.keyCodeToString(keyCode);
        // Codes outside the twelve listed below keep their key-code name as the id.
        String axisId = KeyEvent.keyCodeToString(keyCode);
        // Gamepad button key codes are mapped to numeric button ids
        if (keyCode == 100) {
            axisId = "0";
        } else if (keyCode == 97) {
            axisId = "1";
        } else if (keyCode == 96) {
            axisId = "2";
        } else if (keyCode == 99) {
            axisId = "3";
        } else if (keyCode == 102) {
            axisId = "4";
        } else if (keyCode == 103) {
            axisId = "5";
        } else if (keyCode == 104) {
            axisId = "6";
        } else if (keyCode == 105) {
            axisId = "7";
        } else if (keyCode == 109) {
            axisId = "8";
        } else if (keyCode == 108) {
            axisId = "9";
        } else if (keyCode == 106) {
            axisId = "10";
        } else if (keyCode == 107) {
            axisId = "11";
        }
        // The Object[] argument below is built only when FINE is enabled.
        Logger logger = GamepadMappings.logger;
        Level level = Level.FINE;
        boolean loggable = logger.isLoggable(level);
        String name = this.name;
        if (loggable) {
            logger.log(level, "remapAxis({0}, {1})", new Object[]{name, axisId});
        }
        // Look up the remapped id by the exact name first, then by the normalized name
        String trimmedName = name.trim();
        Map primary = GamepadMappings.primaryMappings(trimmedName, false);
        String remapped;
        // containsKey is checked, so an entry whose value is null is still returned rather than
        // falling through.
        if (primary != null && primary.containsKey(axisId)) {
            if (logger.isLoggable(level)) {
                logger.log(level, "returning remapped axis:{0}", primary.get(axisId));
            }
            remapped = (String) primary.get(axisId);
        } else {
            Map secondary = GamepadMappings.secondaryMappings(trimmedName, false);
            if (secondary != null && secondary.containsKey(axisId)) {
                if (logger.isLoggable(level)) {
                    logger.log(level, "returning remapped axis:{0}", secondary.get(axisId));
                }
                remapped = (String) secondary.get(axisId);
            } else {
                // Reached only when both exact-name tables lack the id; a null normalized name
                // leaves the id as is.
                String normalizedName = GamepadMappings.normalizeName(trimmedName);
                logger.log(level, "normalized joystick name:{0}", normalizedName);
                if (normalizedName != null) {
                    Map normalizedPrimary = GamepadMappings.primaryMappings(normalizedName, false);
                    if (normalizedPrimary != null && normalizedPrimary.containsKey(axisId)) {
                        if (logger.isLoggable(level)) {
                            logger.log(level, "returning remapped:{0}", normalizedPrimary.get(axisId));
                        }
                        remapped = (String) normalizedPrimary.get(axisId);
                    } else {
                        Map normalizedSecondary = GamepadMappings.secondaryMappings(normalizedName, false);
                        if (normalizedSecondary != null && normalizedSecondary.containsKey(axisId)) {
                            if (logger.isLoggable(level)) {
                                logger.log(level, "returning remapped:{0}", normalizedSecondary.get(axisId));
                            }
                            remapped = (String) normalizedSecondary.get(axisId);
                        } else {
                            remapped = axisId;
                        }
                    }
                } else {
                    remapped = axisId;
                }
            }
        }
        Logger deviceLogger = JoystickInput.logger;
        // Only logs when a table changed the id.
        if (deviceLogger.isLoggable(level) && !Objects.equals(remapped, axisId)) {
            deviceLogger.log(level, "Remapped: {0} to: {1}", new Object[]{axisId, remapped});
        }
        ArrayList axes;
        // The index is the list size before the add, so axes are numbered 0, 1, 2 in registration
        // order.
        AxisInfo axis = new AxisInfo(this.inputManager, this, (axes = this.axes).size(), keyName, remapped);
        axes.add(axis);
        axesByCode.put(keyCode, axis);
        return axis;
    }
}
