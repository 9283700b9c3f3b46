/*
 * Immutable key event holding a code, a character, and press and repeat flags, with a text form
 * built in toString.
 */
package com.callevex.android.inner;

public final class KeyEventInfo extends GestureEvent
{
    public final int keyCode;
    public final char keyChar;
    public final boolean pressed;
    public final boolean repeating;
    public KeyEventInfo(final int keyCode, final char keyChar, final boolean pressed, final boolean repeating)
    {
        super();
        this.keyCode = keyCode;
        this.keyChar = keyChar;
        this.pressed = pressed;
        this.repeating = repeating;
    }
    @Override
    public final String toString()
    {
        String s = "Key(CODE=" + this.keyCode;
        final char keyChar = this.keyChar;
        // A zero char means no character, so the CHAR part is left out.
        if (keyChar != '\0')
        {
            s = s + ", CHAR=" + keyChar;
        }
        // Repeating is checked first, so a repeated press reads REPEATING, not PRESSED. RELEASED
        // appears only when both flags are false.
        if (this.repeating)
        {
            return ArrayFactoryKt.concat(s, ", REPEATING)");
        }
        if (this.pressed)
        {
            return ArrayFactoryKt.concat(s, ", PRESSED)");
        }
        return ArrayFactoryKt.concat(s, ", RELEASED)");
    }
}
