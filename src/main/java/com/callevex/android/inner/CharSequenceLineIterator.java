package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Splits the text into lines at "\n", "\r" or "\r\n", without the delimiters. Empty text gives one
 * empty line, and a trailing delimiter gives a final empty line.
 */
public final class CharSequenceLineIterator implements Iterator, KMappedMarker {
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
        // state 0 means the next line is not yet computed, 1 means one is ready, and 2 means
        // iteration is done.
        int i = this.state;
        if (i != 0) {
            return i == 1;
        }
        int length = this.delimiterLength;
        int i2 = 2;
        // A delimiter length of -1 means the last line had no delimiter, so nothing follows it.
        if (length < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int length2 = charSequence.length();
        int i3 = this.start;
        int textLength = charSequence.length();
        // Scan for the next '\n', '\r' or "\r\n"; -1 marks the last line without a delimiter
        while (true) {
            if (i3 >= textLength) {
                i2 = -1;
                break;
            }
            char charAt = charSequence.charAt(i3);
            if (charAt != '\n' && charAt != '\r') {
                i3++;
                continue;
            }
            int nextIndex;
            // "\r\n" keeps a length of 2, so both characters are skipped; a lone '\r' or '\n' uses
            // 1.
            if (charAt != '\r' || (nextIndex = i3 + 1) >= charSequence.length() || charSequence.charAt(nextIndex) != '\n') {
                i2 = 1;
            }
            length2 = i3;
            break;
        }
        this.state = 1;
        this.delimiterLength = i2;
        this.lineEnd = length2;
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int i = this.lineEnd;
            String substring = this.text.subSequence(this.start, i).toString();
            this.start = this.delimiterLength + i;
            return substring;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
