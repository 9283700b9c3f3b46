/*
 * Binds the activity_diy_photo layout, whose FrameLayout root must contain one required surface
 * view, to a typed reference. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the physics3d_surfaceView id when that view is absent.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiyPhotoBinding {
    private final @NonNull FrameLayout rootView;
    public final @NonNull Pieces3DSurfaceView physics3dSurfaceView;

    private ActivityDiyPhotoBinding(@NonNull FrameLayout rootView,
            @NonNull Pieces3DSurfaceView physics3dSurfaceView) {
        this.rootView = rootView;
        this.physics3dSurfaceView = physics3dSurfaceView;
    }

    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityDiyPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityDiyPhotoBinding bind(@NonNull View rootView) {
        // With only one lookup, a direct null check takes the place of a nested chain. viewId is
        // kept only to name the missing view in the message.
        int viewId;
        viewId = R.id.physics3d_surfaceView;
        Pieces3DSurfaceView physics3dSurfaceView = ViewBindings.findChildViewById(rootView, viewId);
        if (physics3dSurfaceView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException. The cast runs
        // only after the surface view has been found.
        return new ActivityDiyPhotoBinding((FrameLayout) rootView, physics3dSurfaceView);
    }
}
