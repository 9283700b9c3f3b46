package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView;

/**
 * One record area (a recorded or spoken clip) drawn as a block on the audio timeline.
 */
public final class RecordView extends TextView {
    public final VideoEditProgressView.RecordArea area;

    public RecordView(Context context, VideoEditProgressView.RecordArea area) {
        super(context);
        this.area = area;
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setText(area.text);
        upDateUi(false);
    }

    /**
     * Shows the block as selected or not.
     */
    public void upDateUi(boolean selected) {
        setBackgroundColor(selected ? 0xFFFF8A3D : 0x99FF8A3D);
    }
}
