/*
 * Callback that passes each fake override to OverrideUtils.resolveMember and then adds it to a
 * list the caller supplies. A conflict between two members is reported as an error.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class FakeOverrideCollector extends UiUtils {
    public final ArrayList collectedMembers;
    public final ScopeOwner owner;

    public FakeOverrideCollector(ArrayList arrayList, ScopeOwner scopeOwner) {
        this.collectedMembers = arrayList;
        this.owner = scopeOwner;
    }

    @Override
    public final void dispatch(ClassMember classMember) {
        Intrinsics.checkNotNullParameter(classMember, "fakeOverride");
        // Resolution runs before the member is stored, so the list only receives members that have
        // already gone through that call.
        OverrideUtils.resolveMember(classMember, null);
        this.collectedMembers.add(classMember);
    }

    @Override
    public final void swap(ClassMember classMember, ClassMember classMember2) {
        Intrinsics.checkNotNullParameter(classMember2, "fromCurrent");
        // Conflicts are never resolved here: every call throws, and the message names the owner's
        // descriptor and both members.
        String str = "Conflict in scope of " + this.owner.descriptor + ": " + classMember + " vs " + classMember2;
        throw new IllegalStateException(str.toString());
    }
}
