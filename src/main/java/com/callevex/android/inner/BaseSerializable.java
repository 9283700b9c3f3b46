/*
 * Abstract root that marks subclasses Serializable and pins its own serialVersionUID.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
    private static final long serialVersionUID = 200L;
}
