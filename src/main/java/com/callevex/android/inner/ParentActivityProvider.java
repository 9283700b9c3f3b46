package com.callevex.android.inner;

import android.content.Intent;

/**
 * Supplies the Intent used to navigate up to a parent activity.
 */
public interface ParentActivityProvider {
    /**
     * Returns the Intent for the parent of this activity.
     */
    Intent getSupportParentActivityIntent();
}
