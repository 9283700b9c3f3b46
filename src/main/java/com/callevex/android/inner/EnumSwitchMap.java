/*
 * Builds a table that turns an EntryKind position into a switch case label from 1 to 6, so code
 * switching over an EntryKind can look up a label by index.
 */
package com.callevex.android.inner;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$com$play$android$inner$EntryKind;

    static {
        // The array has one slot per EntryKind value, and unwritten slots stay 0, which matches no
        // label; for example slot 2 holds label 1 and slot 0 holds label 5.
        int[] map = new int[EntryKind.values().length];
        // Each write sits in its own try block, so a NoSuchFieldError here skips only that one
        // entry and the remaining slots are still filled.
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[0] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[1] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$play$android$inner$EntryKind = map;
    }
}
