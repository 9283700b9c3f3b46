package com.callevex.android.inner;

/**
 * Interface that declares no methods; implementers share only the type.
 */
public interface FileCache {
}
