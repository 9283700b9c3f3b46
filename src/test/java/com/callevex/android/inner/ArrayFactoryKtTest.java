/*
 * Checks ArrayFactoryKt.joinUrl over all four combinations of a trailing slash on the host and a
 * leading slash on the path; each must yield exactly one separating slash.
 */
package com.callevex.android.inner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayFactoryKtTest {
    @Test
    public void joinUrlPutsExactlyOneSlashBetweenHostAndPath() {
        assertEquals("http://h/a/b", ArrayFactoryKt.joinUrl("http://h/", "/a/b"));
        assertEquals("http://h/a/b", ArrayFactoryKt.joinUrl("http://h/", "a/b"));
        assertEquals("http://h/a/b", ArrayFactoryKt.joinUrl("http://h", "/a/b"));
        assertEquals("http://h/a/b", ArrayFactoryKt.joinUrl("http://h", "a/b"));
    }
}
