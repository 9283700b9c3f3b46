/*
 * Publishes the ConstantsCompanion singleton as the interface constant Companion.
 */
package com.callevex.android.inner;

public interface ConstantsHolder11 {
    ConstantsCompanion Companion = ConstantsCompanion.INSTANCE;
}
