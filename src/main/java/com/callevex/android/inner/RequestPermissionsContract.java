/*
 * Turns an array of permission names into a request intent and turns the reply into a map from
 * each name to whether it was granted. getSynchronousResult lets callers skip the request entirely
 * when it can already answer.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RequestPermissionsContract extends ActivityResultContractBase {
    public static final RequestPermissionsCompanion Companion = new RequestPermissionsCompanion();

    @Override
    public final Intent createIntent(Context context, Object value) {
        String[] input = (String[]) value;
        Intrinsics.checkNotNullParameter(input, "input");
        Companion.getClass();
        // This is the same extra key that parseResult reads the permission names back from.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final CollectionInfoCompat getSynchronousResult(Context context, Object value) {
        int capacity;
        String[] input = (String[]) value;
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty array is answered at once with Alignment.INSTANCE wrapped in the result.
        if (input.length == 0) {
            return new CollectionInfoCompat(Alignment.INSTANCE);
        }
        int length = input.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                // This point is reached only when every permission reported state 0. The map
                // capacity is at least 16, duplicate names collapse into one entry, and all
                // entries map to true.
                capacity = MapUtils.mapCapacity(input.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                for (String str : input) {
                    linkedHashMap.put(str, Boolean.TRUE);
                }
                return new CollectionInfoCompat(linkedHashMap);
            }
            String permission = input[index];
            // Any permission whose state is not 0 ends the scan and yields null, which means there
            // is no synchronous answer and the request goes ahead.
            if (ContextResources.getPermissionState(context, permission) != 0) {
                break;
            }
            index++;
        }
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        // -1 is Activity.RESULT_OK. Any other code, a null intent or a missing extra yields
        // Alignment.INSTANCE.
        if (i != -1) {
            return Alignment.INSTANCE;
        }
        if (intent == null) {
            return Alignment.INSTANCE;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            ArrayList arrayList = new ArrayList(intArrayExtra.length);
            for (int result : intArrayExtra) {
                // A grant result of 0 is PackageManager.PERMISSION_GRANTED. zip pairs names with
                // flags by position and stops at the end of the shorter array.
                arrayList.add(Boolean.valueOf(result == 0));
            }
            return MapUtils.toMap(CollectionsKt.zip(ArraysKt.toList(stringArrayExtra), arrayList));
        }
        return Alignment.INSTANCE;
    }
}
