/*
 * Two choices of storage location: internal or external.
 */
package com.callevex.android.inner;

public enum StorageLocation {
    Internal,

    External
}
