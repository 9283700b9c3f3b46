/*
 * An interface that adds nothing beyond Destroyable.
 */
package com.callevex.android.inner;

public interface SettingChangeListener extends Destroyable {
}
