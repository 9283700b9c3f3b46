/*
 * Subclasses supply createBuilder and both merge methods. unknownFields starts at gl0.a, and
 * merging from input may throw bd3.
 */
package com.callevex.android.inner;

public abstract class MessageBuilderBase
        implements Cloneable, ck4 {

    public abstract w7 createBuilder();
    public gl0 unknownFields = gl0.a;

    public abstract MessageBuilderBase mergeFrom(gy0 input, s92 extensionRegistry) throws bd3;

    public abstract MessageBuilderBase mergeFromMessage(er2 message);
}
