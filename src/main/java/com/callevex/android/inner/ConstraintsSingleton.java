/*
 * Provides one shared instance of Constraints with no added behavior.
 */
package com.callevex.android.inner;

public final class ConstraintsSingleton extends Constraints {

    public static final ConstraintsSingleton INSTANCE = new ConstraintsSingleton();
}
