/*
 * Final BaseBehavior subclass that adds nothing and inherits all behaviour unchanged.
 */
package com.callevex.android.inner;

public final class DefaultBehavior extends BaseBehavior {
}
