/*
 * Declares four modes, from FacesOnly to LinksOnly, in this ordinal order.
 */
package com.callevex.android.inner;

public enum LinkifyMode {
    FacesOnly,
    FacesAndLinks,
    Ignore,
    LinksOnly
}
