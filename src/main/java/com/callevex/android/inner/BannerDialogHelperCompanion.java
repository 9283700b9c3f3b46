package com.callevex.android.inner;

/**
 * Companion object of BannerDialogHelper; callers use no members of it.
 */
public final class BannerDialogHelperCompanion {
}
