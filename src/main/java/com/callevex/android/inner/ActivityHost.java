package com.callevex.android.inner;

import android.content.Context;

/**
 * The context of a host activity and the time of its last click, for double-click checks.
 */
public class ActivityHost {
    public final Context context;
    public long lastClickTime;

    public ActivityHost(Context context) {
        this.context = context;
    }
}
