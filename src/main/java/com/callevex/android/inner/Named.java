/*
 * Declares an interface that only inherits TabSelectionListener and adds no members.
 */
package com.callevex.android.inner;

public interface Named extends TabSelectionListener {}
