/*
 * Abstract base for an object that holds a single BaseEntry node, which subclasses can read and
 * replace.
 */
package com.callevex.android.inner;

public abstract class AbstractNodeHolder implements BaseInterface {
    public abstract BaseEntry getNode();

    public abstract void setNode(BaseEntry node);
}
