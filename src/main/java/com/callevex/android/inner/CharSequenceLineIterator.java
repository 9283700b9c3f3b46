/*
 * Iterates over the lines of a CharSequence, splitting on \n, \r or \r\n and dropping the
 * delimiters. hasNext finds the next line end and caches it with state 1, so repeated calls do not
 * scan again. next returns the cached slice, resets state to 0 and moves start past the delimiter.
 * After the last line, which has no delimiter, the delimiter length is -1, so the following
 * hasNext sets state 2 and stays false.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharSequenceLineIterator implements Iterator, KMappedMarker {
    /**
     * 0 means no line is located yet, 1 means a line is located and cached, and 2 means iteration
     * has finished.
     */
    public int state;
    public int start;
    public int lineEnd;
    public int delimiterLength;
    public final CharSequence text;

    public CharSequenceLineIterator(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState != 0) {
            return currentState == 1;
        }
        int newDelimiterLength = 2;
        if (this.delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int lineEnd = charSequence.length();
        int index = this.start;
        int textLength = charSequence.length();
        // Scan for the next '\n', '\r' or "\r\n"; -1 marks the last line without a delimiter
        while (true) {
            if (index >= textLength) {
                newDelimiterLength = -1;
                break;
            }
            char ch = charSequence.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            // A '\r' followed directly by '\n' keeps the delimiter length at 2; any other '\r' or
            // '\n' counts as 1.
            if (ch != '\r' || (nextIndex = index + 1) >= charSequence.length() || charSequence.charAt(nextIndex) != '\n') {
                newDelimiterLength = 1;
            }
            lineEnd = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = newDelimiterLength;
        this.lineEnd = lineEnd;
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int lineEnd = this.lineEnd;
            String line = this.text.subSequence(this.start, lineEnd).toString();
            // Empty text yields one empty line, and a trailing delimiter yields a final empty
            // line: "a\n" gives "a" and then "".
            this.start = this.delimiterLength + lineEnd;
            return line;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
