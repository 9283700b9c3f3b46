/*
 * Plain mutable holder pairing an AnchorBound with an Anchor, with no behavior.
 */
package com.callevex.android.inner;

public final class AnchorHolder {
    public AnchorBound bound;
    public Anchor anchor;
}
