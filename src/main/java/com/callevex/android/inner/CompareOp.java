/*
 * Enumerates eight comparison modes, Never and Always plus six relational tests.
 */
package com.callevex.android.inner;

public enum CompareOp {
    Never,
    Equal,
    Less,
    LessOrEqual,
    Greater,
    GreaterOrEqual,
    NotEqual,
    Always
}
