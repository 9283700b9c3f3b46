/*
 * Abstract type that declares no members; it adds nothing to its superclass.
 */
package com.callevex.android.inner;

public abstract class PhysicsObject extends com.jme3.bullet.a {
}
