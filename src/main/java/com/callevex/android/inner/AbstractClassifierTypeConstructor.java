/*
 * Base for type constructors that hold their supertypes in a lazy storage value and base equality
 * and hashing on their owning classifier. The constructor wires that lazy value to the storage
 * manager, and getArguments reads the holder's allSupertypes list from it. equals needs a
 * ParameterizedDescriptor with the same hash and the same parameter count, then compares owners
 * through isSameAs. Error or local owners never equal another instance. hashCode is stored in a
 * field after the first nonzero result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;

public abstract class AbstractClassifierTypeConstructor implements ParameterizedDescriptor {

    public final LazyStorageValue parametersLazy;

    public int cachedHashCode;

    public AbstractClassifierTypeConstructor(StorageManager storageManager) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        // The cast requires a LockingStorageManager; any other StorageManager fails here with
        // ClassCastException after the null check passes.
        this.parametersLazy = new LazyStorageValue((LockingStorageManager) storageManager,
                new BoundSupplier(this, 1),
                new BoundFunction(this, 5));
    }

    public abstract Collection computeSupertypes();

    public abstract DefaultSegment getSource();

    public List refineSupertypes(List supertypes) {
        return supertypes;
    }

    @Override
    public final List getArguments() {
        // Reads allSupertypes from the SupertypesHolder that the lazy value returns; a holder of
        // any other type fails the cast.
        return ((SupertypesHolder) this.parametersLazy.invoke()).allSupertypes;
    }

    public abstract boolean isSameAs(Classifier descriptor);

    public abstract ClassDescriptorInfo getClassDescriptor();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing hashes first rejects most mismatches cheaply, before the parameter lists and
        // owners are fetched.
        if ((o instanceof ParameterizedDescriptor) && o.hashCode() == hashCode()) {
            ParameterizedDescriptor parameterizedDescriptor = (ParameterizedDescriptor) o;
            if (parameterizedDescriptor.getParameters().size() == getParameters().size()) {
                Classifier owner = getOwner();
                Classifier owner2 = parameterizedDescriptor.getOwner();
                if (owner2 != null) {
                    // An error or local owner on either side gives false, so such constructors are
                    // equal only to themselves through the identity check above.
                    if (!ErrorTypeChecks.isError(owner) && !KotlinBuiltInsUtils.isLocal(owner)
                            && !ErrorTypeChecks.isError(owner2) && !KotlinBuiltInsUtils.isLocal(owner2)) {
                        return isSameAs(owner2);
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so an owner whose hash is really zero is hashed again on
        // every call.
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        int j;
        Classifier owner = getOwner();
        // Error and local owners get an identity hash, which fits equals never matching them to
        // another instance; other owners hash the fqName field of their qualified name, so equal
        // names give equal hashes.
        if (ErrorTypeChecks.isError(owner) || KotlinBuiltInsUtils.isLocal(owner)) {
            j = System.identityHashCode(this);
        } else {
            j = KotlinBuiltInsUtils.getFqName(owner).fqName.hashCode();
        }
        this.cachedHashCode = j;
        return j;
    }
}
