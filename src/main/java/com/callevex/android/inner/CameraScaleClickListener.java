/*
 * Lets one click listener class serve four buttons. The mode given at construction picks which
 * static distance selector on CameraScaleDistanceFragment runs. That selector receives the bound
 * fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.camera.scale.CameraScaleDistanceFragment;

public final /* synthetic */ class CameraScaleClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always triggers the same selector.
     */
    public final int mode;
    public final CameraScaleDistanceFragment fragment;

    public CameraScaleClickListener(CameraScaleDistanceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CameraScaleDistanceFragment.selectDistance1X(this.fragment, view);
                break;
            case 1:
                CameraScaleDistanceFragment.selectDistance2X(this.fragment, view);
                break;
            case 2:
                CameraScaleDistanceFragment.selectDistance3X(this.fragment, view);
                break;
            // Any mode other than 0, 1 or 2, including negative values, falls through to the 4X
            // selector.
            default:
                CameraScaleDistanceFragment.selectDistance4X(this.fragment, view);
                break;
        }
    }
}
