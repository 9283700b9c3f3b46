/*
 * Callback for cancelling a load, or loading a Uri with a typed payload.
 */
package com.callevex.android.inner;

import android.net.Uri;

public interface ImageLoadListener2 
{
	void onCancel();
	boolean loadUri(Uri uri, TypedPayload payload, boolean autoDispatch);
}
