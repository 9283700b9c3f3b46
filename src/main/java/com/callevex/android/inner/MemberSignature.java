/*
 * Value type wrapping one signature string. It is compared, hashed and printed by that string
 * alone.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class MemberSignature {
    public static final MemberSignatureCompanion Companion = new MemberSignatureCompanion();
    public final String signature;

    public MemberSignature(String str) {
        this.signature = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberSignature)) {
            return false;
        }
        // areEqual treats two null signatures as equal.
        return Intrinsics.areEqual(this.signature, ((MemberSignature) obj).signature);
    }

    public int hashCode() {
        // A null signature throws NullPointerException here, even though equals accepts it.
        return this.signature.hashCode();
    }

    public String toString() {
        return StringFormatUtils.finish(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
