/*
 * Pairs a TextInputSession with a list of saved sources that starts empty.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class SampleQueue {
    public final TextInputSession mediaSourceHolder;
    public final ArrayList savedSources;

    public SampleQueue(TextInputSession textInputSession) {
        this.mediaSourceHolder = textInputSession;
        this.savedSources = new ArrayList();
    }
}
