package com.callevex.android.inner;

/**
 * Companion object of VipPayPresenter; callers use no members of it.
 */
public final class VipPayPresenterCompanion {
}
