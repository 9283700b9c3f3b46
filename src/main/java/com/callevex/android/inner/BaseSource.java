/*
 * Abstract base that adds no members to the session provider contract.
 */
package com.callevex.android.inner;

public abstract class BaseSource implements SessionProvider {

}
