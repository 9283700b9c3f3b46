/*
 * Callback that receives an FFMpegException through onUpdate.
 */
package com.callevex.android.inner;

public interface UpdateListener {
    void onUpdate(FFMpegException exception);
}
