/*
 * Interface for a Binder-based callback, adding no methods beyond IInterface.
 */
package com.callevex.android.inner;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {}
