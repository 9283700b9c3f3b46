package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnedex.android.basics.ui.app.AppCommonActivity;

/**
 * The loading dialog's progress listener (LoadingDialogUtil).
 * On every animator tick, pulls the current progress and message from progressSource and mirrors
 * them into the seek bar, the percentage label, the label offset and the message view.
 */
public final class LoadingProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppCommonActivity activity;

    public final View container;

    public final TextView messageText;

    public final SeekBar seekBar;

    public final ProgressInfo progressSource;
    public final TextView progressText;

    public LoadingProgressListener(SeekBar seekBar, ProgressInfo progressSource, TextView progressText, View container, AppCommonActivity activity, TextView messageText) {
        this.seekBar = seekBar;
        this.progressSource = progressSource;
        this.progressText = progressText;
        this.container = container;
        this.activity = activity;
        this.messageText = messageText;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "<unused var>");
        ProgressInfo progressSource = this.progressSource;
        int progress = progressSource.queryProgress();
        SeekBar seekBar = this.seekBar;
        seekBar.setProgress(progress);
        // Reads the value back from the seek bar, so the label and offset use the value after the
        // bar clamps it to its range.
        int progress2 = seekBar.getProgress();
        String progressText = progress2 + "%";
        this.progressText.setText(progressText);
        Defaults2.Companion.getClass();
        // Shift the container so the label follows the progress position
        int progressPx = DensityConverter.dpToPx(this.activity, (progress2 * 1.7f) + 7);
        // With progress 50 the value passed to dpToPx is 50 * 1.7 + 7 = 92; only the start padding
        // changes.
        this.container.setPaddingRelative(progressPx, 0, 0, 0);
        String message = progressSource.queryProgressMsg();
        int length = message.length();
        TextView textView = this.messageText;
        // An empty message makes the view INVISIBLE rather than GONE, so it keeps its space, and
        // the old text is left in place.
        if (length == 0) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
    }
}
