/*
 * Releasable source that resolves input device options from an input manager.
 */
package com.callevex.android.inner;

public interface OptionsProvider extends Releasable {
    public InputDeviceBase[] resolveOptions(final InputManager inputManager);

}
