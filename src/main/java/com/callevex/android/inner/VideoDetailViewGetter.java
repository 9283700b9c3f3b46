/*
 * A no-argument lookup bound to a FullVideoPlayActivity. Kind 0 returns the status bar placeholder
 * view, and any other kind returns the view pager; both are found by id in the activity's current
 * content view.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.android.page.videodetail.FullVideoPlayActivity;
import com.brinotia.pieces.R;

public final class VideoDetailViewGetter implements Function0 {

    public final int kind;
    public final FullVideoPlayActivity activity;

    public VideoDetailViewGetter(FullVideoPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AppCompatActivity activity = this.activity;
        switch (kind) {
            case 0:
                FullVideoPlayActivity.Companion fullVideoCompanion = FullVideoPlayActivity.Companion;
                return activity.findViewById(R.id.status_bar_place_holder);
            // Any nonzero kind lands here; the cast throws ClassCastException if the found view is
            // not a ViewPager, and a missing id yields null.
            default:
                FullVideoPlayActivity.Companion fullVideoCompanion2 = FullVideoPlayActivity.Companion;
                // The pager of activity_video_play_detail, the layout this screen shares with VideoPlayDetailActivity.
                return (ViewPager) activity.findViewById(R.id.view_pager);
        }
    }
}
