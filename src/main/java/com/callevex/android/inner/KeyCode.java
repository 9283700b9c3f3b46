/*
 * Wraps a long key code with value-based equality, hashing and text output, and exposes a set of
 * named packed key constants. The static block runs in a fixed order at class load and makes a
 * long run of AppUtils.toLongPacked and TextBinder.evaluateKeyCodes calls over integer codes. It
 * assigns the named fields from some of the single toLongPacked calls.
 */
package com.callevex.android.inner;

public final class KeyCode {
    public static final EmptyMarker2 Companion = new EmptyMarker2();
    public static final long BACK;
    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;
    public static final long TAB;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long PAGE_UP;
    public static final long PAGE_DOWN;
    public static final long NUMPAD_ENTER;
    /**
     * Holds the packed code; equals, hashCode and toString read only this field.
     */
    public final long value;

    static {
        // only some of the computed key constants are kept
        AppUtils.toLongPacked(0);
        AppUtils.toLongPacked(1);
        AppUtils.toLongPacked(2);
        AppUtils.toLongPacked(3);
        // BACK packs code 4; each named constant below comes from one toLongPacked call on a
        // single code.
        BACK = AppUtils.toLongPacked(4);
        // Each evaluateKeyCodes call takes five codes at once, and its return value is not stored
        // here.
        TextBinder.evaluateKeyCodes(259, 260, 261, 262, 263);
        TextBinder.evaluateKeyCodes(280, 281, 282, 283, 5);
        AppUtils.toLongPacked(6);
        // DPAD_UP through DPAD_CENTER pack the consecutive codes 19 to 23, in that order.
        DPAD_UP = AppUtils.toLongPacked(19);
        DPAD_DOWN = AppUtils.toLongPacked(20);
        DPAD_LEFT = AppUtils.toLongPacked(21);
        DPAD_RIGHT = AppUtils.toLongPacked(22);
        DPAD_CENTER = AppUtils.toLongPacked(23);
        TextBinder.evaluateKeyCodes(268, 269, 270, 271, 24);
        TextBinder.evaluateKeyCodes(25, 26, 27, 28, 7);
        TextBinder.evaluateKeyCodes(8, 9, 10, 11, 12);
        TextBinder.evaluateKeyCodes(13, 14, 15, 16, 81);
        TextBinder.evaluateKeyCodes(69, 17, 70, 18, 29);
        TextBinder.evaluateKeyCodes(30, 31, 32, 33, 34);
        TextBinder.evaluateKeyCodes(35, 36, 37, 38, 39);
        TextBinder.evaluateKeyCodes(40, 41, 42, 43, 44);
        TextBinder.evaluateKeyCodes(45, 46, 47, 48, 49);
        TextBinder.evaluateKeyCodes(50, 51, 52, 53, 54);
        TextBinder.evaluateKeyCodes(55, 56, 57, 58, 59);
        AppUtils.toLongPacked(60);
        // TAB packs code 61.
        TAB = AppUtils.toLongPacked(61);
        AppUtils.toLongPacked(62);
        AppUtils.toLongPacked(63);
        AppUtils.toLongPacked(64);
        AppUtils.toLongPacked(65);
        // ENTER packs code 66.
        ENTER = AppUtils.toLongPacked(66);
        AppUtils.toLongPacked(67);
        AppUtils.toLongPacked(112);
        // ESCAPE packs code 111, although the call just above uses 112.
        ESCAPE = AppUtils.toLongPacked(111);
        TextBinder.evaluateKeyCodes(113, 114, 115, 116, 117);
        TextBinder.evaluateKeyCodes(118, 119, 120, 121, 122);
        TextBinder.evaluateKeyCodes(123, 124, 277, 278, 279);
        TextBinder.evaluateKeyCodes(68, 71, 72, 76, 73);
        TextBinder.evaluateKeyCodes(74, 75, 77, 78, 79);
        AppUtils.toLongPacked(80);
        AppUtils.toLongPacked(82);
        AppUtils.toLongPacked(83);
        AppUtils.toLongPacked(84);
        // PAGE_UP and PAGE_DOWN pack codes 92 and 93.
        PAGE_UP = AppUtils.toLongPacked(92);
        PAGE_DOWN = AppUtils.toLongPacked(93);
        TextBinder.evaluateKeyCodes(94, 95, 96, 97, 98);
        TextBinder.evaluateKeyCodes(99, 100, 101, 102, 103);
        TextBinder.evaluateKeyCodes(104, 105, 106, 107, 108);
        TextBinder.evaluateKeyCodes(109, 110, 188, 189, 190);
        TextBinder.evaluateKeyCodes(191, 192, 193, 194, 195);
        TextBinder.evaluateKeyCodes(196, 197, 198, 199, 200);
        TextBinder.evaluateKeyCodes(201, 202, 203, 125, 131);
        TextBinder.evaluateKeyCodes(132, 133, 134, 135, 136);
        TextBinder.evaluateKeyCodes(137, 138, 139, 140, 141);
        TextBinder.evaluateKeyCodes(142, 143, 144, 145, 146);
        TextBinder.evaluateKeyCodes(147, 148, 149, 150, 151);
        TextBinder.evaluateKeyCodes(152, 153, 154, 155, 156);
        AppUtils.toLongPacked(157);
        AppUtils.toLongPacked(158);
        AppUtils.toLongPacked(159);
        // NUMPAD_ENTER packs code 160.
        NUMPAD_ENTER = AppUtils.toLongPacked(160);
        TextBinder.evaluateKeyCodes(161, 162, 163, 126, 127);
        TextBinder.evaluateKeyCodes(85, 86, 130, 87, 88);
        TextBinder.evaluateKeyCodes(89, 90, 128, 222, 129);
        TextBinder.evaluateKeyCodes(226, 272, 273, 274, 275);
        TextBinder.evaluateKeyCodes(91, 164, 165, 166, 167);
        TextBinder.evaluateKeyCodes(168, 169, 170, 171, 172);
        TextBinder.evaluateKeyCodes(173, 174, 175, 176, 177);
        TextBinder.evaluateKeyCodes(178, 179, 180, 181, 182);
        TextBinder.evaluateKeyCodes(183, 184, 185, 186, 187);
        TextBinder.evaluateKeyCodes(204, 205, 206, 207, 208);
        TextBinder.evaluateKeyCodes(209, 210, 211, 212, 213);
        TextBinder.evaluateKeyCodes(214, 215, 216, 217, 218);
        TextBinder.evaluateKeyCodes(219, 220, 221, 223, 224);
        TextBinder.evaluateKeyCodes(276, 225, 229, 230, 231);
        TextBinder.evaluateKeyCodes(232, 233, 234, 235, 236);
        TextBinder.evaluateKeyCodes(237, 238, 239, 240, 241);
        TextBinder.evaluateKeyCodes(242, 243, 244, 245, 246);
        TextBinder.evaluateKeyCodes(247, 248, 249, 250, 251);
        TextBinder.evaluateKeyCodes(252, 253, 254, 255, 256);
        TextBinder.evaluateKeyCodes(257, 258, 264, 265, 266);
        TextBinder.evaluateKeyCodes(267, 284, 285, 286, 287);
        AppUtils.toLongPacked(288);
    }

    /**
     * Accepts any long without checking it.
     */
    public KeyCode(long value) {
        this.value = value;
    }

    /**
     * Compares raw long values directly, so callers can test two codes for equality without
     * wrapping them in KeyCode objects.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another KeyCode with the same value is equal; a Long holding the same number, or
        // null, is not.
        return (obj instanceof KeyCode) && value == ((KeyCode) obj).value;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, which keeps it consistent with equals
        // because both depend only on value.
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        // Builds the text with TextBinder.concatWithLong from the value and the prefix "Key code:
        // ".
        return TextBinder.concatWithLong(value, "Key code: ");
    }
}
