/*
 * Abstract base holding the permission list, fixed at RECORD_AUDIO, a list of pending requests and
 * a result callback, plus a shared companion.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionRequester {
    public static final PermissionRequesterCompanion Companion = new PermissionRequesterCompanion();
    public final List permissions = CollectionsKt.listOf("android.permission.RECORD_AUDIO");
    public final ArrayList pendingRequests = new ArrayList<>();
    public EmptyMarker4 resultCallback;
}
