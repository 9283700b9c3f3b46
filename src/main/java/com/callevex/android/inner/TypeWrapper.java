/*
 * Wraps a class model as a classifier type. Equality compares the wrapped classifiers with
 * Checks.areSame, and the type and text come from the classifier's default type.
 */
package com.callevex.android.inner;

public final class TypeWrapper implements ClassifierType {
    public final ClassModel classifier;

    public TypeWrapper(ClassModel classifier) {
        this.classifier = classifier;
    }

    public boolean equals(Object other) {
        TypeWrapper wrapper = null;
        if (other instanceof TypeWrapper) {
            wrapper = (TypeWrapper) other;
        }

        // Any non-TypeWrapper argument, including null, is compared as if its classifier were
        // null.
        ClassModel descriptor = wrapper == null ? null : wrapper.classifier;
        return Checks.areSame(this.classifier, descriptor);
    }

    public	TypeModel getType() {
        SimpleTypeModel type = this.classifier.getDefaultType();

        return type;
    }

    public	int hashCode() {
        return this.classifier.hashCode();
    }

    public	String toString() {
        SimpleTypeModel type = this.classifier.getDefaultType();

        // The text is "Class{" + the default type + "}".
        return "Class{" + type + "}";
    }
}
