/*
 * Returns parts of the video detail screen chosen by kind. Kind 0 returns the activity's ViewPager
 * and kind 1 its ComposeView, both found by id; any other kind calls c() on the activity's
 * back-press dispatcher and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.android.page.videodetail.VideoPlayDetailActivity;
import com.brinotia.pieces.R;

public final class VideoDetailViewFactory implements Function0 {
    public final int kind;
    public final VideoPlayDetailActivity activity;

    public VideoDetailViewFactory(VideoPlayDetailActivity videoPlayDetailActivity, int kind) {
        this.kind = kind;
        this.activity = videoPlayDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                VideoPlayDetailActivityCompanion companion = VideoPlayDetailActivity.Companion;
                // findViewById returns null when the id is not in the current layout, and the cast
                // fails if the view has another type.
                return (ViewPager) activity.findViewById(R.id.video_detail_pager);
            case 1:
                VideoPlayDetailActivityCompanion companion2 = VideoPlayDetailActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.video_detail_top_bar_compose);
            default:
                activity.getOnBackPressedDispatcher().c();
                return Unit.INSTANCE;
        }
    }
}
