/*
 * Enumerates four property kinds: Position, Velocity, Rotation and Volume.
 */
package com.callevex.android.inner;

public enum PropertyKind {
  Position,
  Velocity,
  Rotation,
  Volume
}
