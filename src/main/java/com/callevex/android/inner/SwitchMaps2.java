/*
 * Lookup tables that turn enum ordinals into the 1-based case labels of switch statements over
 * ModeKind and StateKind. Any ordinal without an entry stays 0, which matches no case label and
 * falls to the switch's default branch.
 */
package com.callevex.android.inner;

public abstract class SwitchMaps2 {
    public static final int[] $SwitchMap$com$play$android$inner$ModeKind;
    public static final int[] $SwitchMap$com$play$android$inner$StateKind;

    static {
        // ModeKind ordinals 0-3 map directly to labels 1-4.
        int[] modeKinds = new int[ModeKind.values().length];
        try {
            modeKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$ModeKind = modeKinds;
        int[] ordinals = new int[EnumValues.of(4).length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        // StateKind labels do not follow ordinal order: ordinal 4 maps to 3, and ordinals 2 and 3
        // map to 4 and 5.
        int[] stateKinds = new int[StateKind.values().length];
        try {
            stateKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$StateKind = stateKinds;
    }
}
