/*
 * A MemberScope that contributes nothing. Every name set is empty. Classifier and variable lookups
 * return null, and function lookups return an empty list. Each lookup first rejects a null name
 * through Intrinsics. A single shared instance is exposed as INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements MemberScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name) {
        // Throws on a null name before returning, so callers get the failure even though no lookup
        // happens.
        Intrinsics.checkNotNullParameter(name, "name");
        return null;
    }

    @Override
    public final Collection getContributedFunctions(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return EmptyList.INSTANCE;
    }

    @Override
    public final VariableDescriptor getContributedVariables(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return null;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }
}
