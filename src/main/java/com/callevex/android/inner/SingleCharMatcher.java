/*
 * Matches one char only, and its toString gives CharMatcher.is with the char written as a
 * backslash, a u and four uppercase hex digits.
 */
package com.callevex.android.inner;

public final class SingleCharMatcher extends ns0 {

    public final char matchChar;

    public SingleCharMatcher(char c) {
        this.matchChar = c;
    }

    @Override
    public final boolean a(char c) {
        return c == this.matchChar;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char c = this.matchChar;
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        int i = 0;
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        // four hex digits, lowest first
        for(i=0;i<4;i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return sb.append(String.copyValueOf(cArr)).append("')").toString();
    }
}
