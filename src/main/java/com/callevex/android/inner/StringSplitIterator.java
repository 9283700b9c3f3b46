/*
 * Lazily splits a character sequence into trimmed pieces. Mode 0 splits at any char matched by a
 * single-char matcher; other modes split at each occurrence of a literal separator string.
 * hasNext() finds the next piece and caches it in nextItem, and next() hands it out and marks it
 * consumed, so repeated hasNext() calls do not advance. Leading and trailing chars matched by
 * trimMatcher are dropped. remaining caps the piece count, and the last allowed piece takes the
 * rest of the input.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringSplitIterator implements Iterator {
    public final TokenSplitter delimiter;
    public final CharPredicate trimMatcher;
    public final CharSequence input;
    public final int mode;
    /**
     * hasNext sets 1 when a piece is cached and 3 when input is exhausted. The constructor and
     * next() set 2 so the following hasNext computes a fresh piece. 4 is set during computation,
     * and checkState rejects a hasNext call that arrives while it holds.
     */
    public int state;
    public String nextItem;
    /**
     * Index where the next search begins; -1 once the end of the input has been consumed.
     */
    public int position;
    /**
     * Pieces still allowed; when it is 1, the next piece runs to the end of the input.
     */
    public int remaining;

    public StringSplitIterator(TokenSplitter count, CountdownHelper matcher, CharSequence ignoreCase, int mode) {
        this.mode = mode;
        this.delimiter = count;
        this.state = 2;
        this.position = 0;
        this.trimMatcher = (CharPredicate) matcher.trimmer;
        this.remaining = matcher.limit;
        this.input = ignoreCase;
    }

    @Override
    public final boolean hasNext() {
        CollectionToArrayKt.checkState(this.state != 4);
        switch (ArrayFactoryKt.ordinalOf(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                // start fixes where the piece begins; end then moves forward to find the
                // separator.
                int start = this.position;
                String result = null;
                while (true) {
                    int end = this.position;
                    // A position of -1 means the last piece was already produced, so iteration
                    // ends with no result.
                    if (end == -1) {
                        this.state = 3;
                        break;
                    }
                    CharSequence charSequence = this.input;
                    // Find the next separator at or after the current position, or -1
                    search:
                    switch (this.mode) {
                        // Scans from end for the first char the matcher accepts, leaving end at
                        // that index or at -1 if none matches.
                        case 0: {
                            SingleCharMatcher matcher = (SingleCharMatcher) ((ProxyHolder) this.delimiter).wrapped;
                            int length = charSequence.length();
                            CollectionToArrayKt.checkPositionIndex(end, length);
                            for (; end < length; end++) {
                                if (matcher.matchesChar(charSequence.charAt(end))) {
                                    break search;
                                }
                            }
                            end = -1;
                            break;
                        }
                        // Tries each start up to length minus separator length and compares char
                        // by char. Example: "a::b" with "::" fails at 0 and matches at 1, so end
                        // becomes 1.
                        default: {
                            StringDelimiter separator = (StringDelimiter) this.delimiter;
                            int separatorLength = separator.separator.length();
                            int limitMinus = charSequence.length() - separatorLength;
                            candidates:
                            while (end <= limitMinus) {
                                for (int j = 0; j < separatorLength; j++) {
                                    if (charSequence.charAt(j + end) != separator.separator.charAt(j)) {
                                        end++;
                                        continue candidates;
                                    }
                                }
                                break search;
                            }
                            end = -1;
                            break;
                        }
                    }

                    // With no separator, the piece runs to the end and position -1 finishes the
                    // next call. Otherwise position skips the separator: one char in mode 0, the
                    // separator length otherwise.
                    if (end == -1) {
                        this.position = -1;
                        end = charSequence.length();
                    } else {
                        switch (this.mode) {
                            case 0:
                                this.position = end + 1;
                                break;
                            default:
                                int indexInSource = end + ((StringDelimiter) this.delimiter).separator.length();
                                this.position = indexInSource;
                                break;
                        }
                    }

                    int separatorLen = this.position;
                    // position equals start only when an empty separator matched at start. No
                    // piece is produced; position moves one char on, or to -1 past the end, and
                    // the loop searches again from there. Example: "ab" with "" yields "a" then
                    // "b".
                    if (separatorLen == start) {
                        int newPos = start + 1;
                        this.position = newPos;
                        if (newPos > charSequence.length()) {
                            this.position = -1;
                        }
                    } else {
                        int startValue = start;

                        // Trims matched chars from both ends of [start, end); the bounds stop the
                        // two loops from crossing, so an all-trim piece becomes empty.
                        while (startValue < end && this.trimMatcher.matchesChar(charSequence.charAt(startValue))) {
                            startValue++;
                        }

                        int endValue = end;

                        while (endValue > startValue && this.trimMatcher.matchesChar(charSequence.charAt(endValue - 1))) {
                            endValue--;
                        }

                        int currentRemaining = this.remaining;
                        // The last allowed piece extends to the end of the input and is
                        // right-trimmed again. Example: limit 2 on "a,b,c" split at ',' gives "a"
                        // and then "b,c".
                        if (currentRemaining == 1) {
                            endValue = charSequence.length();
                            this.position = -1;

                            while (endValue > startValue && this.trimMatcher.matchesChar(charSequence.charAt(endValue - 1))) {
                                endValue--;
                            }
                        } else {
                            this.remaining = currentRemaining - 1;
                        }

                        CharSequence subSeq = charSequence.subSequence(startValue, endValue);
                        result = subSeq.toString();
                        break;
                    }
                }
                // result is still null when iteration finished, so the cached item is cleared too.
                this.nextItem = result;
                if (this.state == 3) {
                    return false;
                } else {
                    this.state = 1;
                    return true;
                }
        }
    }

    @Override
    public final Object next() {
        // Calling hasNext lets next() work without a prior hasNext. Clearing nextItem drops the
        // returned string from the iterator.
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = 2;
            String result = this.nextItem;
            this.nextItem = null;
            return result;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
