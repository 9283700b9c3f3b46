/*
 * Converts colors between hex strings and packed ARGB ints, with a name table as the fallback for
 * strings that do not start with a hash.
 */
package com.alnedex.android.play.stage.core.draw.common.util;

import java.util.HashMap;
import java.util.Locale;

public class ColorUtil {
    private static final HashMap<String, Integer> sColorNameMap = new HashMap<String, Integer>();

    /**
     * The length includes the hash, so "#FF0000" (7 chars) gets full alpha and becomes 0xFFFF0000,
     * "#80FF0000" (9 chars) keeps its own alpha, and other lengths throw; non-hex digits make
     * parseLong throw before the length is checked.
     */
    public static int parseColor(String spec) {
        if (spec.charAt(0) == '#') {
            long color = Long.parseLong(spec.substring(1), 16);
            if (spec.length() == 7) {
                // Set the alpha value
                color |= 0x00000000ff000000;
            } else if (spec.length() != 9) {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int) color;
        } else {
            Integer color = sColorNameMap.get(spec.toLowerCase(Locale.ROOT));
            if (color != null) {
                return color;
            }
        }
        throw new IllegalArgumentException("Unknown color:" + spec);

    }

    public static String toColorString(int color){
       // Always prints eight uppercase hex digits with alpha first, so 0xff101010 becomes
       // "#FF101010".
       return String.format("#%08X", color);
    }

    public static void main(String[] args) {
        System.out.println(toColorString(0xff101010));
    }
}
