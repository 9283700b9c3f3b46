package com.callevex.android.inner;

/**
 * Companion object of TypeMapper; callers use no members of it.
 */
public final class TypeMapperCompanion {
}
