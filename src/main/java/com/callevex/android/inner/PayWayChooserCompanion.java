package com.callevex.android.inner;

/**
 * Companion object of PayWayChooser; callers use no members of it.
 */
public final class PayWayChooserCompanion {
}
