/*
 * Declares an interface that adds no members to the raw Collection type.
 */
package com.callevex.android.inner;

import java.util.Collection;

public interface ItemCollection extends Collection {}
