package com.callevex.android.inner;

public abstract class BaseMarker {
}
