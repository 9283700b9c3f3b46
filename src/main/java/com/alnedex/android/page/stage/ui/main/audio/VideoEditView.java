/*
 * Wraps the timeline in a parent that lays it out from x 0, half a screen wider than its measured
 * width and centred vertically, and adds a play/record image button over it. Most calls are
 * forwarded to the timeline. This view never intercepts, so children get touches first, and the
 * touches that reach it are passed to the timeline's onTouchEvent. It is the timeline's
 * PlayStateListener and relays play state to the OnSelectTimeChangeListener, which it also hands
 * to the timeline.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callevex.android.inner.ConstantUtil;
import com.callevex.android.inner.PlayStateListener;

import java.util.List;

public class VideoEditView extends RelativeLayout implements PlayStateListener {
    public final VideoEditProgressView videoEditProgressView;
    public final String logTag = "VideoEditView";

    public int viewWidth;//进度视图的宽
    public int viewHeight;//进度视图的高
    public int marginTop = 0;//进度视图的Y轴偏移
    public final int screenWidth;

    public VideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // The timeline is built with the same attribute set as this view.
        videoEditProgressView = new VideoEditProgressView(context, attrs);
        LayoutParams videoEditLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Registers this view so the timeline's play state changes reach playStateChange here.
        videoEditProgressView.setPlayStateListener(this);

        addView(videoEditProgressView, videoEditLayoutParams);

        // The play / record button at the screen's left, over the timeline.
        llPlayVideoView = new ImageView(context);
        // A 36 dp square with no layout rules, so it sits at the top-left; it is added after the
        // timeline and is drawn above it.
        int buttonSize = ConstantUtil.dpToPx(36);
        addView(llPlayVideoView, new LayoutParams(buttonSize, buttonSize));
    }

    public final ImageView llPlayVideoView;

    public ImageView getLlPlayVideoView() {
        return llPlayVideoView;
    }

    public void setMicIcon(int resId) {
        llPlayVideoView.setImageResource(resId);
    }

    /**
     * Shows or hides the edit bars of the selected record area.
     */
    public void showEditBtn(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it to both bars.
        videoEditProgressView.leftEditBar.setVisibility(visibility);
        videoEditProgressView.rightEditBar.setVisibility(visibility);
    }

    public void addImageView(List<Bitmap> bitmaps) {
        videoEditProgressView.setImages(bitmaps);
        requestLayout();
    }

    /**
     * Starts or stops the playhead; with record true the run records a new area.
     */
    public void videoPlay(boolean record) {
        videoEditProgressView.videoPlay(record);
    }

    /**
     * Stops playing and returns the playhead to the start.
     */
    public void recoverView() {
        videoEditProgressView.recoverView();
    }

    public void updateRecordArea(long startTime, long endTime, long recordStartTime, long recordEndTime) {
        videoEditProgressView.updateRecordArea(startTime, endTime, recordStartTime, recordEndTime);
    }

    public void updateRecordView(VideoEditProgressView.RecordArea area) {
        videoEditProgressView.updateRecordView(area);
        videoEditProgressView.requestLayout();
    }

    public void clearAllRecordView() {
        videoEditProgressView.clearAllRecordView();
    }

    public void clearSoundEffectView() {
        videoEditProgressView.clearSoundEffectView();
    }

    @Override
    public void playStateChange(boolean isVideoPlaying) {
        Log.e(logTag, "playStateChange isVideoPlaying：" + isVideoPlaying);
        if (onSelectTimeChangeListener != null) {
            onSelectTimeChangeListener.playChange(isVideoPlaying);
        }
    }

    /**
     * Null until setOnSelectTimeChangeListener, which also passes the same listener to the
     * timeline.
     */
    public OnSelectTimeChangeListener onSelectTimeChangeListener;

    /**
     * Told about the playhead, recording and the edited range; times in ms.
     */
    public interface OnSelectTimeChangeListener {
        /**
         * Every method has an empty default, so an implementer overrides only the ones it needs;
         * the timeline calls this two-argument form from moveEditBar.
         */
        default void selectTimeChange(long startTime, long endTime) {
        }

        default void selectTimeChange(long clipStartTime, long startTime, long endTime) {
        }

        default void startPlayRecord() {
        }

        default void recordStartTime(long startTime) {
        }

        default void videoPlayDown() {
        }

        default void timeEndStopRecord() {
        }

        default void playChange(boolean isPlayVideo) {
        }

        default void videoProgressUpdate(long currentTime, boolean isVideoPlaying) {
        }
    }



    public VideoEditProgressView getVideoEditProgressView() {
        return videoEditProgressView;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Keeps the timeline's measured size, centres it vertically (height 600 with a 400 timeline
     * gives marginTop 100), and widens this view when the timeline is wider than the screen: 1452
     * on a 1080 screen gives 1452 + 540 = 1992.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        viewWidth = videoEditProgressView.getMeasuredWidth();
        viewHeight = videoEditProgressView.getMeasuredHeight();
        marginTop = (getMeasuredHeight() - viewHeight) / 2;
        String s = "getwidht:" + getMeasuredWidth() + " mHEIGHT:" + getMeasuredHeight() + " viewWidth:" + viewWidth + " viewHeight:" + viewHeight;
        Log.e(logTag, s);

        if (viewWidth > screenWidth) {
            int sidePadding = ConstantUtil.dpToPx(17);
            width = viewWidth + screenWidth / 2;
        }
        Log.e(logTag, "2222 set widht:" + width);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.e(logTag, "====onLayout =====");
        Log.e(logTag, "left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom + " marginTop:" + marginTop);
        int sidePadding = ConstantUtil.dpToPx(17);
        // Overrides the default placement; the timeline's own setX translation still applies on
        // top of these bounds.
        videoEditProgressView.layout(0, marginTop, screenWidth / 2 + viewWidth, marginTop + viewHeight);
    }




    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(logTag, "====onInterceptTouchEvent isVideoPlaying：false");

        // Returning false means this view never takes a gesture away from its children.
        return false;
    }

    public void setRecordViewClickListener(VideoEditProgressView.OnRecordViewClickListener listener) {
        if (null != videoEditProgressView) {
            videoEditProgressView.setRecordViewClickListener(listener);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The event stays in this view's coordinates; always returning true keeps the rest of the
        // gesture here.
        videoEditProgressView.onTouchEvent(event);
        return true;
    }

    public void setOnSelectTimeChangeListener(OnSelectTimeChangeListener listener) {
        onSelectTimeChangeListener = listener;
        videoEditProgressView.setOnSelectTimeChangeListener(listener);
    }


    /**
     * totalTime is in ms and becomes the timeline's range for clamping and playback.
     */
    public void setTotalTime(int totalTime) {
        if (null != videoEditProgressView) {
            videoEditProgressView.setTotalTime(totalTime);
        }
    }
}
