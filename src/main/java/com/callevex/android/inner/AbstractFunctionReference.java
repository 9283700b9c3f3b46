/*
 * Abstract base passing all five constructor arguments unchanged to SyntheticPropertyReference
 * while also implementing cm3.
 */
package com.callevex.android.inner;

public abstract class AbstractFunctionReference extends SyntheticPropertyReference implements cm3 {

    public AbstractFunctionReference(Object receiver, Class owner, String name, String sourceName, int modifiers) {
        super(receiver, owner, name, sourceName, modifiers);
    }
}
