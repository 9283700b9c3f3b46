/*
 * Binds layout_bgm_edit_bar_left, whose root is a single ImageView with no children to look up, so
 * the root and the one public field are the same view.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;

public final class LayoutBgmEditBarLeftBinding {

    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView editBarLeftIv;

    private LayoutBgmEditBarLeftBinding(@NonNull ImageView rootView, @NonNull ImageView editBarLeftIv) {
        this.rootView = rootView;
        this.editBarLeftIv = editBarLeftIv;
    }

    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBgmEditBarLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBgmEditBarLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bgm_edit_bar_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBgmEditBarLeftBinding bind(@NonNull View rootView) {
        // bind does no id lookup that could catch a bad input, so a null root is rejected here
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search step: the root itself is the ImageView, and any other root type throws
        // ClassCastException here.
        ImageView editBarLeftIv = (ImageView) rootView;

        // Passes the same object twice, so getRoot and editBarLeftIv refer to one view.
        return new LayoutBgmEditBarLeftBinding((ImageView) rootView, editBarLeftIv);
    }
}
