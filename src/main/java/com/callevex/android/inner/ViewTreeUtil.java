/*
 * Static helpers for view trees: finding and attaching a ViewModelStoreOwner through view tags and
 * a parent walk, plus removing a named system property and a matching file on external storage.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Environment;
import android.view.View;

import com.brinotia.pieces.R;

import java.io.File;

public abstract class ViewTreeUtil {
    /**
     * Clears the system property name, ignoring any failure, then looks for .SystemConfig/name
     * under the external storage directory. If storage is mounted and the file exists, the file is
     * deleted and str is returned. Otherwise, or if an exception is thrown, the result is null.
     */
    public static String clearSystemConfig(String name) {
        try {
            System.clearProperty(name);
        } catch (Throwable ignored) {
        }
        String str = "";
        if (StringsKt.isBlank(str)) {
            String config = StringBuilders.concat(new StringBuilder(".SystemConfig"), File.separator, name);
            try {
                if (StorageUtils.isMounted()) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), config);
                    if (file.exists()) {
                        file.delete();
                        return str;
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }
        return str;
    }

    /**
     * Builds a sequence from view with ViewTreeLambdas.PARENT, maps it with
     * ViewTreeLambdas.VIEW_MODEL_OWNER and returns what firstOrNull yields, cast to
     * ViewModelStoreOwner.
     */
    public static final ViewModelStoreOwner findViewModelStoreOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (ViewModelStoreOwner) ViewTreeSequences.firstOrNull(ViewTreeSequences.mapFirst(ViewTreeSequences.parentSequence(view, ViewTreeLambdas.PARENT), ViewTreeLambdas.VIEW_MODEL_OWNER));
    }

    public static final void setViewModelStoreOwner(View view, ViewModelStoreOwner viewModelStoreOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stored as a view tag under R.id.view_tree_view_model_store_owner; passing null
        // overwrites any earlier owner with null.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }
}
