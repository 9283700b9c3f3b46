package com.callevex.android.inner;

/**
 * Companion object of RequestHandler; callers use no members of it.
 */
public final class RequestHandlerCompanion {
}
