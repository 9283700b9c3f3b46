/*
 * Abstract class that only inherits ListRangeChecks and adds no members.
 */
package com.callevex.android.inner;

public abstract class BaseSpanStyle extends ListRangeChecks {

}
