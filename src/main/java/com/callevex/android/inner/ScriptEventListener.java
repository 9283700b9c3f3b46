/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.callevex.android.inner;

public interface ScriptEventListener {}
