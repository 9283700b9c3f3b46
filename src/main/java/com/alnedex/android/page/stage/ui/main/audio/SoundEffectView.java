/*
 * Frame holding a full-size content frame, with one image "ear" pinned to each of its start and
 * end edges. The content is added first, so the ears draw over it. It also stores a sound effect's
 * start, end, clip start and maximum times. setEndTime and setClipStartTime add to the current
 * value, and clearTime sets start, end and clip start back to 0.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.page.stage.R;

public class SoundEffectView extends FrameLayout {
    /**
     * Copied into mTapTimeout by the constructor.
     */
    private int CLICK_TIMEOUT = 30;
    private long mStartDownTime=-1L;

    private PointF mStartPoint = new PointF();
    /**
     * mTouchSlop is the device's scaled touch slop in pixels, read from ViewConfiguration.
     */
    private int mTouchSlop,mTapTimeout,mViewPagerWidth;
    /**
     * The inline comment means "whether to show the clip ears".
     */
    private boolean showClipEars = false;//是否展示裁减的耳朵
    private boolean isClickMode;
    private ImageView ivEarLeft;
    private ImageView ivEarRight;
    private TextView nameTv;
    private FrameLayout contentLy;
    private int maxTime;
    /**
     * The inline comment means "sound effect duration".
     */
    private int startTime,endTime;//音效时长

    public SoundEffectView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTapTimeout = CLICK_TIMEOUT;
        contentLy = new FrameLayout(context);
        ivEarLeft = new ImageView(context);
        ivEarRight = new ImageView(context);
        addView(contentLy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ivEarLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(ivEarRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }
    /**
     * maxTime and showClipEars are not reset.
     */
    public void clearTime(){
        startTime=0;
        endTime = 0;
        clipStartTime = 0;
    }
    /**
     * Adds to the stored end rather than replacing it. With an end of 100, setEndTime(50) leaves
     * 150. Call clearTime first to set an absolute value.
     */
    public void setEndTime(int endTime) {
        this.endTime += endTime;
    }

    public boolean isShowClipEars() {
        return showClipEars;
    }

    public void setShowClipEars(boolean showClipEars) {
        this.showClipEars = showClipEars;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getClipStartTime() {
        return clipStartTime;
    }

    /**
     * Adds to the stored clip start in the same way. With a clip start of 20, setClipStartTime(5)
     * leaves 25.
     */
    public void setClipStartTime(int clipStartTime) {
        this.clipStartTime += clipStartTime;
    }

    private int clipStartTime;

    /**
     * INVISIBLE keeps the ears' space, so the content does not shift.
     */
    public void hideEars(){
        // showClipEars is left as it was. The ears stay invisible until some caller changes their
        // visibility.
        ivEarLeft.setVisibility(View.INVISIBLE);
        ivEarRight.setVisibility(View.INVISIBLE);
        contentLy.setBackgroundResource(R.color.colorPurple);
    }

}
