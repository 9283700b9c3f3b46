/*
 * Immutable three-part version. Each component must lie in 0..255, and all three are packed into
 * one int: major in bits 16-23, minor in 8-15, patch in 0-7. Ordering, equality and hashing all
 * use the packed value, while toString prints the dotted parts.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class Version implements Comparable {
    public static final VersionCompanion Companion = new VersionCompanion();
    public static final Version LATEST = new Version(2, 1, 21);
    public final int major;
    public final int minor;
    public final int packed;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        if (major >= 0 && major < 256 && minor >= 0 && minor < 256 && patch >= 0 && patch < 256) {
            // Example: 2.1.21 packs to 131072 + 256 + 21 = 131349.
            this.packed = (major << 16) + (minor << 8) + patch;
            return;
        }
        // Any negative component, or one of 256 or more such as 1.256.0, is rejected.
        throw new IllegalArgumentException(("Version components are out of range: " + major + '.' + minor + '.' + patch).toString());
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        Version version = (Version) other;
        Intrinsics.checkNotNullParameter(version, "other");
        // Packed values stay below 2^24, so this subtraction cannot overflow. Its sign gives the
        // order: 2.1.21 against 2.0.0 gives 277.
        return this.packed - version.packed;
    }

    public final boolean equals(Object other) {
        Version version;
        if (this == other) {
            return true;
        }
        if (other instanceof Version) {
            version = (Version) other;
        } else {
            version = null;
        }
        // Versions with the same three parts always have the same packed value, so comparing it
        // alone decides equality.
        if (version == null || this.packed != version.packed) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.valueOf(this.packed).hashCode();
    }

    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
