/*
 * Holder whose only member is a shared DotsFormatterCompanion instance named Companion.
 */
package com.callevex.android.inner;

public abstract class DotsFormatter {
    public static final DotsFormatterCompanion Companion = new DotsFormatterCompanion();

}
