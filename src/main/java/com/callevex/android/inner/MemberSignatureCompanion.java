package com.callevex.android.inner;

/**
 * Companion object of MemberSignature; callers use no members of it.
 */
public final class MemberSignatureCompanion {
}
