/*
 * Converts between byte arrays and Base64 text using the alphabet 'A'-'Z', 'a'-'z', '0'-'9', '+'
 * and '/', with '=' padding. Two static tables are filled once when the class loads. ENCODE_TABLE
 * maps each 6-bit value to its character, and DECODE_TABLE maps ASCII characters back, with -1 for
 * anything outside the alphabet. encode walks the input three bytes at a time and pads a final
 * group of one or two bytes. decode drops whitespace, checks every character with isBase64Char and
 * allows padding only in the last four characters. Both return null for null input, and decode
 * also returns null for malformed text.
 */
package com.callevex.android.inner;

public abstract class Base642 {

    /**
     * Indexed by char code below 128; holds the 6-bit value for alphabet characters and -1 for
     * every other code, including '='.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        // Every slot is preset to -1 first, so the later loops only need to write the 64 valid
        // characters.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    /**
     * Indexed by a 6-bit value: 0..25 are 'A'..'Z', 26..51 are 'a'..'z', 52..61 are '0'..'9', then
     * come '+' and '/'.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        for (byte i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        byte j = 0;
        for (int i = 26; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        j = 0;
        for (int i = 52; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    public static String encode(byte[] from) {
        String result = null;
        if (from != null) {
            int fromLength = from.length;
            // Works in bits. Each full 24-bit group becomes four characters, and a leftover of 8
            // or 16 bits becomes one padded group. For example, 4 input bytes give 32 bits: one
            // full group and a remainder of 8, so 8 output characters.
            fromLength *= 8;
            if (fromLength == 0) {
                result = "";
            } else {
                int remainder = fromLength % 24;
                int triplets = fromLength / 24;
                char[] output = remainder != 0 ? new char[(triplets + 1) * 4] : new char[triplets * 4];
                int dataIndex = 0;
                int index = 0;
                for (int i = 0; i < triplets; i++) {
                    byte k, l;
                    // Java bytes are signed, so d1..d3 may be negative, and shifting them right
                    // copies the sign into the high bits; the XOR masks below remove those bits.
                    int d1 = from[dataIndex++];

                    int d2 = from[dataIndex++];

                    int d3 = from[dataIndex++];

                    l = (byte) (d2 & 0xf);
                    k = (byte) (d1 & 3);
                    // The first character is the top six bits of d1. For d1 = -1 (0xFF), d1 >> 2
                    // is -1, and the XOR with 0xc0 followed by the byte cast leaves 63, the same
                    // as 0xFF >>> 2.
                    int fn1 = d1 >> 2;
                    if ((d1 & 0xffffff80) != 0) {
                        fn1 = (byte) (fn1 ^ 0xc0);
                    }
                    byte fn2 = (byte) fn1;
                    // fn3 keeps the top four bits of d2 as 0..15, with the XOR against 0xfffffff0
                    // clearing the sign extension; fn4 | (k << 4) then joins the low two bits of
                    // d1 with them into one 6-bit index.
                    int fn3 = (d2 >> 4);
                    if ((d2 & 0xffffff80) != 0) {
                        fn3 = (byte) (fn3 ^ 0xfffffff0);
                    }
                    byte fn4 = (byte) fn3;
                    // fn5 is the top two bits of d3 as 0..3 and is joined with the low four bits
                    // of d2 for the third character; the fourth character is the low six bits of
                    // d3. Tracing (77, 97, 110): the indices are 19, 22, 5 and 46, giving "TWFu".
                    byte fn5 = (byte) ((d3 & 0xffffff80) == 0 ? (d3 >> 6) : (d3 >> 6 ^ 0xfffffffc));
                    output[index++] = ENCODE_TABLE[fn2];
                    output[index++] = ENCODE_TABLE[fn4 | (k << 4)];
                    output[index++] = ENCODE_TABLE[(l << 2) | fn5];
                    output[index++] = ENCODE_TABLE[d3 & 0x3f];

                }
                // One byte left: its top six bits, then its low two bits shifted up with zero
                // fill, then two '=' characters.
                if (remainder == 8) {
                    int digit = from[dataIndex];
                    byte k = (byte) (digit & 3);
                    digit >>= 2;
                    byte fn1 = (byte) ((digit &0xffffff80) == 0 ? digit :(digit ^ 0xc0));
                    output[index++] = ENCODE_TABLE[fn1];
                    output[index++] = ENCODE_TABLE[k << 4];
                    output[index++] = '=';
                    output[index] = '=';

                } else if (remainder == 16) {
                    // Two bytes left: three characters carry the 16 bits plus two zero bits, and a
                    // single '=' follows.
                    int d1 = from[dataIndex];
                    int d2 = from[dataIndex + 1];
                    byte l = (byte) (d2 & 0xf);
                    byte k = (byte) (d1 & 3);
                    byte fn1 = (byte) ((d2 & 0xffffff80) == 0 ? (d2 >> 4) : (d2 >> 4 ^ 0xfffffff0));
                    fn1 |= (k << 4);
                    byte fn2 = (byte) ((d1 & 0xffffff80) != 0 ? (d1 >> 2 ^ 0xc0) : d1 >> 2);
                    output[index++] = ENCODE_TABLE[fn2];
                    output[index++] = ENCODE_TABLE[fn1];
                    output[index++] = ENCODE_TABLE[l << 2];
                    output[index] = '=';

                }
                result = new String(output);
            }

        }

        return result;
    }

    public static byte[] decode(String s) {
        byte[] result = null;
        if (s != null) {
            // toCharArray returns a fresh array, so the loop compacts it in place. Each
            // non-whitespace character is copied forward and counted in len, and the String itself
            // is untouched.
            char[] data = s.toCharArray();
            int len = data == null ? 0 : 0;
            for (char ch : data) {
                switch (ch) {
                    case ' ':
                    case '\n':
                    case '\r':
                    case '\t':
                        break;

                    default:
                        data[len++] = ch;

                }

            }
            // After whitespace is removed the length must be a multiple of four; otherwise result
            // stays null. From here on, len counts quadruples, and out has room for three bytes
            // each, to be trimmed later if padding is found.
            if (len % 4 == 0) {
                len = len / 4;
                if (len == 0) {
                    result = new byte[0];
                } else {
                    byte[] out = new byte[(len * 3)];
                    int index_1 = 0;
                    int index = 0;
                    int i = 0;
                    // Every quadruple except the last must be four alphabet characters; '=' fails
                    // isBase64Char, so padding anywhere else makes the method return null.
                    for (; i < (len - 1); i++) {
                        char ch1 = data[index++];
                        if (!isBase64Char(ch1)) {
                            return null;
                        }
                        char ch2 = data[index++];
                        if (!isBase64Char(ch2)) {
                            return null;
                        }
                        char ch3 = data[index++];
                        if (!isBase64Char(ch3)) {
                            return null;
                        }
                        char ch4 = data[index++];
                        if (!isBase64Char(ch4)) {
                            return null;
                        }
                        byte d1 = DECODE_TABLE[ch1];
                        byte d2 = DECODE_TABLE[ch2];
                        byte d3 = DECODE_TABLE[ch3];
                        byte d4 = DECODE_TABLE[ch4];
                        // DECODE_TABLE values are 0..63, so the shifts need no masking; only the
                        // byte cast drops bits above eight.
                        out[index_1++] = (byte) ((d1 << 2) | (d2 >> 4));
                        out[index_1++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
                        out[index_1++] = (byte) (d3 << 6 | d4);
                    }

                    // the last quadruple may carry padding
                    char ch1 = data[index++];
                    if (!isBase64Char(ch1)) {
                        return null;
                    }
                    char ch2 = data[index++];
                    if (!isBase64Char(ch2)) {
                        return null;
                    }
                    byte d1 = DECODE_TABLE[ch1];
                    byte d2 = DECODE_TABLE[ch2];
                    char ch3 = data[index++];
                    char ch4 = data[index];
                    // Without padding, the last quadruple decodes to three more bytes and the full
                    // out array is returned.
                    if (isBase64Char(ch3) && isBase64Char(ch4)) {
                        byte d3 = DECODE_TABLE[ch3];
                        byte d4 = DECODE_TABLE[ch4];
                        out[index_1++] = (byte) ((d1 << 2) | (d2 >> 4));
                        out[index_1++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
                        out[index_1] = (byte) (d4 | d3 << 6);
                        return out;
                    }
                    // "xx==" encodes one byte, and the unused low four bits of d2 must be zero.
                    // After the loop, i equals len - 1 and index_1 equals i * 3, so shorter holds
                    // the earlier bytes plus one.
                    if (ch3 == '=' && ch4 == '=') {
                        if ((d2 & 0xf) != 0) {
                            return null;
                        }
                        byte[] shorter = new byte[i * 3 + 1];
                        System.arraycopy(out, 0, shorter, 0, i * 3);
                        shorter[index_1] = (byte) ((d1 << 2) | (d2 >> 4));
                        return shorter;
                    }
                    if (ch3 == '=' || !isBase64Char(ch3)) {
                        return null;
                    }
                    // "xxx=" encodes two bytes, and the low two bits of d3 must be zero. Tracing
                    // "TWE=" with T=19, W=22 and E=4: the bytes are (19 << 2) | (22 >> 4) = 77 and
                    // (6 << 4) | 1 = 97.
                    if (ch4 == '=') {
                        byte d3 = DECODE_TABLE[ch3];
                        if ((d3 & 3) != 0) {
                            return null;
                        }
                        byte[] shorter = new byte[i * 3 + 2];
                        System.arraycopy(out, 0, shorter, 0, i * 3);
                        shorter[index_1] = (byte) ((d1 << 2) | (d2 >> 4));
                        shorter[index_1 + 1] = (byte) (((d3 >> 2) & 0xf) | ((d2 & 0xf) << 4));
                        return shorter;
                    }
                    // Reached when ch4 is neither an alphabet character nor '='.
                    return null;

                }
            }

        }
        return result;
    }

    public static boolean isBase64Char(char ch) {
        // The range check keeps the table lookup inside its 128 slots; any char at or above 128 is
        // rejected.
        if (ch < 128) {
            if (DECODE_TABLE[ch] != -1) {
                return true;
            }
        }

        return false;
    }
}
