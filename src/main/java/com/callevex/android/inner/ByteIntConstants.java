/*
 * Builds a set of int constants from byte groups through bytesToInt when the class is initialized,
 * and offers a helper that builds a String with the US-ASCII charset.
 */
package com.callevex.android.inner;

import java.io.UnsupportedEncodingException;

public abstract class ByteIntConstants {
    /**
     * Combines the first four bytes of the array, most significant first, into an int.
     */
    public static int bytesToInt(byte[] bytes) {
        // Byte 0 is shifted 24 bits, byte 1 by 16 and byte 2 by 8, and byte 3 is OR-ed in
        // unshifted; for {0, 0, 1, 2} this gives 0x0102, which is 258. The array needs at least
        // four elements.
        int high = bytes[0] << 24 | bytes[1] << 16 | bytes[2] << 8;
        return bytes[3] | high;
    }

    /**
     * The static field initializers and the static block below run once, in source order, when the
     * class is first initialized.
     */
    public static final int firstValue = bytesToInt(new byte[]{});

    public static final int secondValue = bytesToInt(new byte[]{});

    public static final int thirdValue = bytesToInt(new byte[]{});

    public static final int fourthValue = bytesToInt(new byte[]{});

    public static final int fifthValue = bytesToInt(new byte[]{});

    public static final int sixthValue = bytesToInt(new byte[]{});

    public static final int seventhValue = bytesToInt(new byte[]{});

    public static final int eighthValue = bytesToInt(new byte[]{});

    public static final int ninthValue = bytesToInt(new byte[]{});

    public static final int tenthValue = bytesToInt(new byte[]{});

    public static final int eleventhValue = bytesToInt(new byte[]{});

    public static final int twelfthValue = bytesToInt(new byte[]{});

    public static final int thirteenthValue = bytesToInt(new byte[]{});

    public static final int fourteenthValue = bytesToInt(new byte[]{});

    public static final int fifteenthValue = bytesToInt(new byte[]{});

    /**
     * sixteenthValue through twentyNinthValue are blank finals, so the static block has to assign
     * each one exactly once or the class will not compile.
     */
    public static final int sixteenthValue;

    public static final int seventeenthValue;

    public static final int eighteenthValue;

    public static final int nineteenthValue;

    public static final int twentiethValue;

    public static final int twentyFirstValue;

    public static final int twentySecondValue;

    public static final int twentyThirdValue;

    public static final int twentyFourthValue;

    public static final int twentyFifthValue;

    public static final int twentySixthValue;

    public static final int twentySeventhValue;

    public static final int twentyEighthValue;

    public static final int twentyNinthValue;

    static {
        bytesToInt(new byte[]{});
        sixteenthValue = bytesToInt(new byte[]{});
        seventeenthValue = bytesToInt(new byte[]{});
        eighteenthValue = bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        nineteenthValue = bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        twentiethValue = bytesToInt(new byte[]{});
        twentyFirstValue = bytesToInt(new byte[]{});
        twentySecondValue = bytesToInt(new byte[]{});
        twentyThirdValue = bytesToInt(new byte[]{});
        twentyFourthValue = bytesToInt(new byte[]{});
        twentyFifthValue = bytesToInt(new byte[]{});
        twentySixthValue = bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        bytesToInt(new byte[]{});
        twentySeventhValue = bytesToInt(new byte[]{});
        twentyEighthValue = bytesToInt(new byte[]{});
        twentyNinthValue = bytesToInt(new byte[]{});
    }

    public static String toAsciiString(int value){
        try {
            // US-ASCII is a charset every Java platform must support, so the catch is needed only
            // because this String constructor declares the checked UnsupportedEncodingException.
            return new String(new byte[]{}, "US-ASCII");
                
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
