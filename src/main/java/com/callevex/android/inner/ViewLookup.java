/*
 * Lazily looks up views in a VideoPlayFragment. Each instance is fixed to one id, and invoke finds
 * the matching view in the fragment's root view and returns it cast to its widget type. Ids 0
 * through 10 map to specific resource ids. The search runs on every invoke, and requireView throws
 * IllegalStateException when the fragment has no view, so invoke may only be called while that
 * view exists.
 */
package com.callevex.android.inner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.android.media.video.player.VideoPlayerView;
import com.brinotia.pieces.R;

public final class ViewLookup implements BooleanProvider {
    public final int $id$;
    public final VideoPlayFragment this$0;

    /**
     * The id fixes which view this instance returns and cannot change after construction.
     */
    public ViewLookup(VideoPlayFragment fragment, int i) {
        this.$id$ = i;
        this.this$0 = fragment;
    }

    @Override // com.callevex.android.inner.BooleanProvider
    public final Object invoke() {
        // If a layout gives one of these ids a different widget type, the cast throws
        // ClassCastException. A null result from findViewById passes through the cast as null.
        switch (this.$id$) {
            case 0:
                VideoPlayFragmentCompanion companion = VideoPlayFragment.Companion;
                return (VideoPlayerView) this.this$0.requireView().findViewById(R.id.play_view);
            case 1:
                VideoPlayFragmentCompanion companion2 = VideoPlayFragment.Companion;
                return (TextView) this.this$0.requireView().findViewById(R.id.share_btn);
            case 2:
                VideoPlayFragmentCompanion companion3 = VideoPlayFragment.Companion;
                return (TextView) this.this$0.requireView().findViewById(R.id.dub_btn);
            case 3:
                VideoPlayFragmentCompanion companion4 = VideoPlayFragment.Companion;
                return (RelativeLayout) this.this$0.requireView().findViewById(R.id.boo_rl);
            case 4:
                VideoPlayFragmentCompanion companion5 = VideoPlayFragment.Companion;
                return (ImageView) this.this$0.requireView().findViewById(R.id.iv_boo);
            case 5:
                VideoPlayFragmentCompanion companion6 = VideoPlayFragment.Companion;
                // Unlike the other cases, the drama info layout is returned as a plain View, with
                // no cast.
                return this.this$0.requireView().findViewById(R.id.video_drama_info_ly);
            case 6:
                VideoPlayFragmentCompanion companion7 = VideoPlayFragment.Companion;
                return (TextView) this.this$0.requireView().findViewById(R.id.user_name_tv);
            case 7:
                VideoPlayFragmentCompanion companion8 = VideoPlayFragment.Companion;
                return (TextView) this.this$0.requireView().findViewById(R.id.video_title_tv);
            case 8:
                VideoPlayFragmentCompanion companion9 = VideoPlayFragment.Companion;
                return (TextView) this.this$0.requireView().findViewById(R.id.video_desc_tv);
            case 9:
                VideoPlayFragmentCompanion companion10 = VideoPlayFragment.Companion;
                return (ImageView) this.this$0.requireView().findViewById(R.id.user_icon_iv);
            case 10:
                VideoPlayFragmentCompanion companion11 = VideoPlayFragment.Companion;
                return (ImageView) this.this$0.requireView().findViewById(R.id.iv_arrow);
            // Any id outside 0 to 10, including negative ones, falls through to the help icon.
            default:
                VideoPlayFragmentCompanion companion12 = VideoPlayFragment.Companion;
                return (ImageView) this.this$0.requireView().findViewById(R.id.iv_help);
        }
    }
}
