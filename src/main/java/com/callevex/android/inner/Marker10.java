/*
 * Empty marker interface that TypeParameterOwner extends.
 */
package com.callevex.android.inner;

public interface Marker10 {}
