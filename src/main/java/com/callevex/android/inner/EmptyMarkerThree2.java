package com.callevex.android.inner;

/**
 * Empty final class that declares no fields, constructors or methods.
 */
public final class EmptyMarkerThree2 {
}
