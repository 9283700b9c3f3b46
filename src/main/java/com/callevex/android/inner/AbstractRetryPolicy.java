/*
 * Abstract subclass of BaseFragment3 that declares no members of its own.
 */
package com.callevex.android.inner;

public abstract class AbstractRetryPolicy extends BaseFragment3 {

}
