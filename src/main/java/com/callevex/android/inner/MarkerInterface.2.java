package com.callevex.android.inner;

/**
 * Declares no methods; implementing it adds nothing beyond the type.
 */
public interface MarkerInterface {

}
