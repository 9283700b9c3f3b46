/*
 * Click listener shared by two buttons of a VideoSaveFragment. A which of 0 forwards to the export
 * handler, and any other value goes to the close handler. Each handler receives the fragment and
 * the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.VideoSaveFragment;

public final class VideoSaveClickListener implements View.OnClickListener {
    public final int which;
    public final VideoSaveFragment fragment;

    public VideoSaveClickListener(VideoSaveFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                VideoSaveFragment.onExportButtonClick(this.fragment, view);
                return;
            default:
                VideoSaveFragment.onCloseButtonClick(this.fragment, view);
                return;
        }
    }
}
