/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.callevex.android.inner;

public final class Placeholder38 {}
