package com.callevex.android.inner;

/**
 * Companion object of ResourceRegistry; callers use no members of it.
 */
public final class ResourceRegistryCompanion {
}
