/*
 * Abstract base that implements Marker10 and declares nothing of its own.
 */
package com.callevex.android.inner;

public abstract class CallbackBase implements Marker10 {}
