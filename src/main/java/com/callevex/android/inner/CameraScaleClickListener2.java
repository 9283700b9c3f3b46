/*
 * Forwards a click to the fragment. Action 0 calls onCloseClick and any other value calls
 * onCheckClick, each with the fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.camera.scale.CameraScaleTabFragment;

public final class CameraScaleClickListener2 implements View.OnClickListener
{
    /**
     * Fixed at construction, so one listener always routes to the same handler.
     */
    public final int action;

    public final CameraScaleTabFragment fragment;

    public CameraScaleClickListener2(final CameraScaleTabFragment fragment, final int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (this.action)
        {
            default:
            {
                CameraScaleTabFragment.onCheckClick(this.fragment, view);
                return;
            }
            case 0:
            {
                CameraScaleTabFragment.onCloseClick(this.fragment, view);
            }
        }
    }
}
