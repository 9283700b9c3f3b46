/*
 * Routes clicks from views to one of three static handlers on AIToVoiceTabFragment, chosen by the
 * kind given at construction, passing the fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.voice.AIToVoiceTabFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final AIToVoiceTabFragment fragment;

    public FragmentClickListener(AIToVoiceTabFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AIToVoiceTabFragment.onSearchClick(this.fragment, view);
                return;
            case 1:
                AIToVoiceTabFragment.onCancelClick(this.fragment, view);
                return;
            // Any kind other than 0 or 1 reaches the close handler.
            default:
                AIToVoiceTabFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
