/*
 * BaseSavedState subtype that adds no fields or methods of its own.
 */
package com.callevex.android.inner;

public final class SavedStateImpl extends BaseSavedState {

}
