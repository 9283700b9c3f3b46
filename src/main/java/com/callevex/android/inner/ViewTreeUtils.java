package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brinotia.pieces.R;

public abstract class ViewTreeUtils {

    /**
     * Returns the part after the first '=' with quotes removed, so key="x" gives x. "a=b=c" gives
     * b, while "a=" and a string without '=' give null.
     */
    public static String parseValue(String item) {
        String[] lhs = item.split("=");
        if (lhs.length <= 1) {
            return null;
        }
        String value = lhs[1];
        if (value.contains("\"")) {
            value = value.replaceAll("\"", "");
        }
        return value;
    }

    /**
     * Returns the lifecycle owner found for this view, or null.
     */
    public static final jz3 getViewLifecycleOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (jz3) dl6.J0(dl6.Q0(dl6.M0(view, d78.k), d78.l));
    }

    /**
     * Stores the given lifecycle owner as a tag on this view.
     */
    public static final void setViewLifecycleOwner(View view, jz3 lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

}
