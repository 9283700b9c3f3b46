/*
 * Finds word ranges in text() with a BreakIterator, where a word character is a letter or digit
 * code point. nextWordRange walks forward through break positions to the first word character. It
 * returns the range up to the next break, but only if that break ends a word. previousWordRange
 * walks backward to a word end and returns the range from the preceding break, but only if that
 * break starts a word. breakIterator must be set first, or either search throws an
 * uninitialized-property exception.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.text.BreakIterator;

public final class WordBoundaryFinder extends Callback {
    public static WordBoundaryFinder current;
    public static final WordBoundaryFinderCompanion Companion = new WordBoundaryFinderCompanion();
    public BreakIterator breakIterator;

    @Override
    public final int[] nextWordRange(int i) {
        // Empty text or a start at or past the end gives null; a negative start is clamped to 0.
        if (text().length() > 0 && i < text().length()) {
            if (i < 0) {
                i = 0;
            }
            do {
                if (isWordChar(i) || (isWordChar(i) && (i == 0 || !isWordChar(i - 1)))) {
                    BreakIterator breakIterator = this.breakIterator;
                    if (breakIterator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("impl");
                        throw null;
                    }
                    // For example, with "ab cd" and a start of 2, the space is skipped, position 3
                    // is 'c', following(3) is 5, and 5 ends the word, giving the range 3 to 5. A
                    // mid-word start returns from that start, not from the word's beginning.
                    int following = breakIterator.following(i);
                    if (following == -1 || !isWordEnd(following)) {
                        return null;
                    }
                    return range(i, following);
                }
                BreakIterator breakIterator2 = this.breakIterator;
                if (breakIterator2 != null) {
                    i = breakIterator2.following(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            } while (i != -1);
        }
        return null;
    }

    @Override
    public final int[] previousWordRange(int i) {
        int length = text().length();
        // A start of 0 or less, or empty text, gives null; a start past the end is clamped to the
        // length.
        if (length > 0 && i > 0) {
            if (i > length) {
                i = length;
            }
            do {
                if (i <= 0 || isWordChar(i - 1) || isWordEnd(i)) {
                    BreakIterator breakIterator = this.breakIterator;
                    if (breakIterator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("impl");
                        throw null;
                    }
                    int preceding = breakIterator.preceding(i);
                    // The range is kept only if the preceding break starts a word: a word
                    // character sits there and the character before it is not one.
                    if (preceding == -1 || !isWordChar(preceding)) {
                        return null;
                    }
                    if (preceding != 0 && isWordChar(preceding - 1)) {
                        return null;
                    }
                    // For example, with "ab cd" and a start of 3, the walk moves back to 2, which
                    // follows 'b'. preceding(2) is 0, which starts a word, so the range is 0 to 2.
                    return range(preceding, i);
                }
                BreakIterator breakIterator2 = this.breakIterator;
                if (breakIterator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
                i = breakIterator2.preceding(i);
            } while (i != -1);
        }
        return null;
    }

    public final boolean isWordEnd(int i) {
        // True for the position just after a word's last character, that is, when a word character
        // comes before it and either the end of the text or a non-word character follows.
        return i > 0 && isWordChar(i - 1) && (i == text().length() || !isWordChar(i));
    }

    public final boolean isWordChar(int i) {
        if (i < 0 || i >= text().length()) {
            return false;
        }
        // Positions outside the text are never word characters. The test reads a whole code point,
        // so a high surrogate index checks the full supplementary character.
        return Character.isLetterOrDigit(text().codePointAt(i));
    }

    public WordBoundaryFinder(int i) {
        super(i);
    }
}
