/*
 * Routes a click to one of two static handlers on SceneFragment, chosen by kind. A kind of 0 calls
 * onPrimaryButtonClick, and any other value calls onSecondaryButtonClick; each handler receives
 * the captured fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.SceneFragment;

public final class SceneClickListener implements View.OnClickListener {
    public final int kind;
    public final SceneFragment fragment;

    public SceneClickListener(SceneFragment sceneFragment, int i) {
        this.kind = i;
        this.fragment = sceneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SceneFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            default:
                SceneFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
