/*
 * An empty final class that declares no members.
 */
package com.callevex.android.inner;

public final class ConstantsHolder16 {}
