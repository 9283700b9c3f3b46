/*
 * Final class that declares no fields, constructors or methods.
 */
package com.callevex.android.inner;

public final class UtilityHolder {
}
