/*
 * Abstract class that adds no members to ListRangeChecks.
 */
package com.callevex.android.inner;

public abstract class ProgressBase extends ListRangeChecks {
}
