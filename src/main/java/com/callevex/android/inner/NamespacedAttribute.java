/*
 * Attribute made of a namespace, a local name and a value. It builds a qualified name, makes
 * clones detached from any parent, and prints itself in brackets.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class NamespacedAttribute extends ix0 implements Serializable {

    private static final long serialVersionUID = 200L;
    /**
     * Being transient, parent is not serialized, so it is null after deserialization.
     */
    public transient TextStyle2 parent;
    /** The namespace of this attribute. */
    public ct4 namespace;
    /** The local name of this attribute. */
    public String localName;
    /** The value of this attribute. */
    public String value;

    public final String getQualifiedName() {
        // namespace must not be null, and its field a supplies the prefix.
        final String prefix = namespace.a;
        // For example, prefix "" with localName "id" gives "id", while prefix "x" gives "x:id".
        if ("".equals(prefix)) { // No prefix at all
            return localName;
        } else {
            return new StringBuilder(prefix).append(':').append(localName).toString();
        }
    }

    @Override
    public final Object clone() {
        final NamespacedAttribute clone = (NamespacedAttribute) a();
        // The copy from a() starts with no parent, so it is not attached where the original is.
        clone.parent = null;
        return clone;
    }

    @Override
    public final String toString() {
        // For example, prefix "x", localName "id" and value "5" print as [Attribute: x:id="5"].
        final StringBuilder builder = new StringBuilder();
        builder.append("[Attribute: "); //$NON-NLS-1$
        builder.append(getQualifiedName());
        builder.append("=\""); //$NON-NLS-1$
        builder.append(value);
        builder.append("\"]"); //$NON-NLS-1$
        return builder.toString();
    }

    public NamespacedAttribute() {
        super(0);
    }
}
