/*
 * Kotlin-style property reference for synthetic Java properties. It can stand in for its own
 * reflected form, and equality, hashing and printing build on its owner, name and signature.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public abstract class SyntheticPropertyReference extends ReferenceBase implements ReflectedProperty {
    public final boolean computeSelf;

    public SyntheticPropertyReference(Object owner, Class<?> element, String position, String signature, int digest) {
        super(owner, element, position, signature, (digest & 1) == 1);
        // Bit 1 of digest makes the reference its own computed form, and bit 0 is passed to the
        // base as a flag; e.g. digest 3 sets both, while digest 2 sets only this one.
        this.computeSelf = (digest & 2) == 2;
    }

    @Override
    public final ReflectCallable compute() {
        return this.computeSelf ? this : super.compute();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Two such references match on owner, name, signature and bound receiver; against any
        // other reflected property, the comparison is handed to that object's equals with the
        // computed form.
        if (o instanceof SyntheticPropertyReference) {
            ReferenceBase other = (SyntheticPropertyReference) o;
            return getOwner().equals(other.getOwner()) && getName().equals(other.getName()) && getSignature().equals(other.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), other.getBoundReceiver());
        } else if (o instanceof ReflectedProperty) {
            return o.equals(compute());
        } else {
            return false;
        }
    }


    @Override
    public final ReflectedProperty getReflected() {
        // Self-computing references refuse reflection, and a computed form equal to this means no
        // reflected property exists.
        if (this.computeSelf) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectCallable reflected = compute();
        if (reflected == this) {
            throw new ReflectionUnavailableError();
        } else {
            return (ReflectedProperty) reflected;
        }
    }

    @Override
    public final int hashCode() {
        return ((((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode());
    }

    @Override
    public final String toString() {
        ReflectCallable calculateType = compute();
        if (calculateType != this) {
            return calculateType.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
