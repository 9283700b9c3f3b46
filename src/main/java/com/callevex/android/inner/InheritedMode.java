/*
 * Named boolean enum subclass with one shared constant named inherited, created with its flag
 * false.
 */
package com.callevex.android.inner;

//inherit case
public final class InheritedMode
extends NamedBooleanEnum {
    public static final InheritedMode INHERITED = new InheritedMode("inherited", false);



    public InheritedMode(String name, boolean isDefault) {
        super(name, isDefault);
    }
}
