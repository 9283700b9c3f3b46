/*
 * The three kinds of version requirement, each carrying the numeric code that getNumber returns.
 */
package com.callevex.android.inner;

public enum VersionRequirementKind implements CodeHolder {
    LANGUAGE_VERSION(0), COMPILER_VERSION(1), API_VERSION(2);
    public final int number;

    private VersionRequirementKind(int number) { this.number = number; }

    @Override
    public final int getNumber() { return number; }
}
