/*
 * Four line-break modes, whose ordinals follow the declaration order.
 */
package com.callevex.android.inner;

public enum LineBreakMode {
    NoWrap,
    Character,
    Word,
    Clip
}
