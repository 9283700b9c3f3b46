/*
 * IllegalArgumentException thrown when building XML fails. Its constructors compose messages
 * naming the attribute or namespace that could not be added and the element it was meant for.
 */
package com.callevex.android.inner;

public final class XmlBuildException extends IllegalArgumentException {
    private static final long serialVersionUID = 200;

    public XmlBuildException(String str) {
        super(str);
    }

    public XmlBuildException(TextStyle2 textStyle2, NamespacedAttribute namespacedAttribute, String str) {
        super("The attribute \"" + namespacedAttribute.getQualifiedName() + "\" could not be added to the element \"" + textStyle2.getName() + "\": " + str);
    }

    public XmlBuildException(TextStyle2 textStyle2, NamespaceDeclaration namespaceDeclaration, String str) {
        // A prefix equal to "" is written as a default namespace, xmlns="uri". Any other prefix p
        // gives xmlns:p="uri", e.g. prefix a and uri u give xmlns:a="u".
        super("The namespace xmlns" + (namespaceDeclaration.prefix.equals("") ? "=" : ":" + namespaceDeclaration.prefix + "=") + "\"" + namespaceDeclaration.uri + "\" could not be added as a namespace to \"" + textStyle2.getName() + "\": " + str);
    }
}
