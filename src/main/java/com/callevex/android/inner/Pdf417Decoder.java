/*
 * Decodes the numeric and text compaction parts of a PDF417 codeword stream into a StringBuilder.
 * The codeword array stores its own length in element 0. Each decoder starts at a given index,
 * appends what it decodes, and returns the index where it stopped so the caller can continue with
 * the next mode.
 */
package com.callevex.android.inner;

import java.math.BigInteger;

public abstract class Pdf417Decoder {
    /**
     * MIXED_CHARS has 25 entries for values 0 to 24, and PUNCT_CHARS has 29 entries for values 0
     * to 28, which matches the bounds that decodeText checks.
     */
    public static final char[] MIXED_CHARS = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();
    public static final char[] PUNCT_CHARS = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'".toCharArray();
    /**
     * Holds 900 raised to the powers 0 through 15, each found by multiplying the one before it by
     * 900.
     */
    public static final BigInteger[] POWERS_900;

    static {
        BigInteger[] bigIntegerArr = new BigInteger[16];
        POWERS_900 = bigIntegerArr;
        bigIntegerArr[0] = BigInteger.ONE;
        BigInteger valueOf = BigInteger.valueOf(900L);
        bigIntegerArr[1] = valueOf;
        int i = 2;
        while (true) {
            BigInteger[] bigIntegerArr2 = POWERS_900;
            if (i < bigIntegerArr2.length) {
                bigIntegerArr2[i] = bigIntegerArr2[i - 1].multiply(valueOf);
                i++;
            } else {
                break;
            }
        }
    }

    /**
     * Reads the first i codewords as base-900 digits, most significant first, and drops a leading
     * 1. For example, codewords 1 and 624 give 1*900 + 624 = 1524, which is returned as 524. A
     * result that does not start with 1 throws, including 0 when i is 0.
     */
    public static String decodeBase900(int i, int[] iArr) throws BarcodeFormatException {
        BigInteger bigInteger = BigInteger.ZERO;
        for (int i2 = 0; i2 < i; i2++) {
            bigInteger = bigInteger.add(POWERS_900[(i - i2) - 1].multiply(BigInteger.valueOf(iArr[i2])));
        }
        String bigInteger2 = bigInteger.toString();
        if (bigInteger2.charAt(0) != '1') {
            throw BarcodeFormatException.getInstance();
        }
        return bigInteger2.substring(1);
    }

    /**
     * Buffers up to 15 codewords below 900 and converts each full group, or a shorter final group,
     * through decodeBase900.
     */
    public static int decodeNumeric(int[] iArr, int i, StringBuilder sb) throws BarcodeFormatException {
        int[] iArr2 = new int[15];
        int i2 = 0;
        boolean z = false;
        while (true) {
            int i3 = iArr[0];
            if (i >= i3 || z) {
                return i;
            }
            int i4 = i + 1;
            int i5 = iArr[i];
            if (i4 == i3) {
                z = true;
            }
            if (i5 < 900) {
                iArr2[i2] = i5;
                i2++;
                i = i4;
            } else if (i5 == 900 || i5 == 901 || i5 == 928) {
                z = true;
            } else if (i5 != 922 && i5 != 923 && i5 != 924) {
                i = i4;
            } else {
                z = true;
            }
            // A group is flushed after 15 digits, at a 902, or at the end; with 16 digit
            // codewords, the first 15 convert together and the last one converts alone.
            if ((i2 % 15 == 0 || i5 == 902 || z) && i2 > 0) {
                sb.append(decodeBase900(i2, iArr2));
                i2 = 0;
            }
        }
    }

    public static int decodeText(int[] iArr, int i, StringBuilder sb) {
        // Each remaining codeword yields at most two values, so twice the count is enough room for
        // both buffers.
        int i2 = (iArr[0] - i) << 1;
        int[] iArr2 = new int[i2];
        int[] iArr3 = new int[i2];
        boolean z = false;
        int i4 = 0;
        while (i < iArr[0] && !z) {
            int i5 = i + 1;
            int i6 = iArr[i];
            if (i6 < 900) {
                // A codeword below 900 splits into a high and a low base-30 value: 32 gives 1 and
                // 2, which read as BC in the uppercase state.
                iArr2[i4] = i6 / 30;
                iArr2[i4 + 1] = i6 % 30;
                i4 += 2;
                i = i5;
            } else if (i6 == 913) {
                // a single byte value shifted into the text
                iArr2[i4] = 913;
                i += 2;
                iArr3[i4] = iArr[i5];
                i4++;
            } else if (i6 == 900) {
                iArr2[i4] = 900;
                i4++;
                i = i5;
            } else if (i6 == 901 || i6 == 902 || i6 == 928 || i6 == 922 || i6 == 923 || i6 == 924) {
                // another compaction mode starts here; leave it for the caller
                z = true;
            } else {
                i = i5;
            }
        }
        // modes: 1 alpha, 2 lower, 3 mixed, 4 punct, 5 alpha shift, 6 punct shift
        int mode = 1;
        int priorMode = 1;
        for (int i7 = 0; i7 < i4; i7++) {
            int i8 = iArr2[i7];
            char c = 0;
            // Case 0 emits uppercase letters and case 1 lowercase letters, each with 26 as a
            // space; case 2 uses MIXED_CHARS and case 3 uses PUNCT_CHARS.
            switch (LogUtils.ordinal(mode)) {
                case 0:
                    if (i8 < 26) {
                        c = (char) (i8 + 65);
                    } else if (i8 == 26) {
                        c = ' ';
                    } else if (i8 == 27) {
                        mode = 2;
                    } else if (i8 == 28) {
                        mode = 3;
                    } else if (i8 == 29) {
                        // A shift saves the current mode in priorMode, so the state can return to
                        // it after the single shifted value.
                        priorMode = mode;
                        mode = 6;
                    } else if (i8 == 900) {
                        mode = 1;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    }
                    break;
                case 1:
                    if (i8 < 26) {
                        c = (char) (i8 + 97);
                    } else if (i8 == 26) {
                        c = ' ';
                    } else if (i8 == 27) {
                        priorMode = mode;
                        mode = 5;
                    } else if (i8 == 28) {
                        mode = 3;
                    } else if (i8 == 29) {
                        priorMode = mode;
                        mode = 6;
                    } else if (i8 == 900) {
                        mode = 1;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    }
                    break;
                case 2:
                    if (i8 < 25) {
                        c = MIXED_CHARS[i8];
                    } else if (i8 == 25) {
                        mode = 4;
                    } else if (i8 == 26) {
                        c = ' ';
                    } else if (i8 == 27) {
                        mode = 2;
                    } else if (i8 == 28) {
                        mode = 1;
                    } else if (i8 == 29) {
                        priorMode = mode;
                        mode = 6;
                    } else if (i8 == 900) {
                        mode = 1;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    }
                    break;
                case 3:
                    if (i8 < 29) {
                        c = PUNCT_CHARS[i8];
                    } else if (i8 == 29 || i8 == 900) {
                        mode = 1;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    }
                    break;
                // This one-value shift restores priorMode before decoding, so only the current
                // value is uppercase.
                case 4:
                    mode = priorMode;
                    if (i8 < 26) {
                        c = (char) (i8 + 65);
                    } else if (i8 == 26) {
                        c = ' ';
                    } else if (i8 == 900) {
                        mode = 1;
                    }
                    break;
                case 5:
                    if (i8 < 29) {
                        c = PUNCT_CHARS[i8];
                        mode = priorMode;
                    } else if (i8 == 29 || i8 == 900) {
                        mode = 1;
                    } else {
                        if (i8 == 913) {
                            sb.append((char) iArr3[i7]);
                        }
                        mode = priorMode;
                    }
                    break;
                default:
                    break;
            }
            // A c of 0 means the value only changed mode, so nothing is appended.
            if (c != 0) {
                sb.append(c);
            }
        }
        return i;
    }
}
