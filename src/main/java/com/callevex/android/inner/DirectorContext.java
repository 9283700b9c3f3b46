/*
 * Passes a DirectorMainActivity to ActivityHost's constructor and also keeps it in a field typed
 * as the concrete activity class.
 */
package com.callevex.android.inner;

import com.alnedex.android.page.main.DirectorMainActivity;

public final class DirectorContext extends ActivityHost {

    public final DirectorMainActivity activity;

    public DirectorContext(DirectorMainActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
