/*
 * Maps a key object to its integer position through indexOf.
 */
package com.callevex.android.inner;

public interface KeyIndexer {
    int indexOf(Object key);
}
