/*
 * Pairs a Name, kept by NamedElement, with an arbitrary element; the class is also marked
 * ReservedMarker2.
 */
package com.callevex.android.inner;

public final class ElementWrapper extends NamedElement implements ReservedMarker2 {
    public final Object element;

    public ElementWrapper(Name name, Object element) {
        super(name);
        this.element = element;
    }
}
