/*
 * Vertical scroll view holding one RecordContainerView, created in the constructor, to which it
 * forwards ear gestures, row updates and clicks; the scrollbar is hidden.
 */
package com.brinotia.threedimen.widget.bgm;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//录音 ScrollView
public class RecordScrollView extends ScrollView {

    private static Logger logger = LoggerFactory.getLogger(RecordScrollView.class.getName());
    /**
     * Created once in initView and never replaced, so the forwarding methods use it without a null
     * check.
     */
    private RecordContainerView recordContainerLy;

    public RecordScrollView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        initView(context);
    }


    private void initView(Context context) {
        recordContainerLy = new RecordContainerView(context);
        addView(recordContainerLy);
    }

    public void actionDown() {
        recordContainerLy.actionDown();
    }

    public void actionUp() {
        recordContainerLy.actionUp();
    }

    public void moveEarsLeft(float offsetx) {
        recordContainerLy.moveEarsLeft(offsetx);
    }

    public void moveEarsRight(float offsetX) {
        recordContainerLy.moveEarsRight(offsetX);
    }


    //RecordAreaContainer 容器, y 加上当前的滚动偏移
    public VideoEditProgressView.RecordAreaContainer onClick(float x, float y) {
        // Only y is shifted, as ScrollView scrolls vertically: scrolled by 120 px, a touch at y 30
        // hits container y 150.
        return recordContainerLy.onClick((int) x, getScrollY() + (int) y);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width ignores widthMeasureSpec and is always the video width plus the left gutter, the
        // same width RecordContainerView requests before resolving.
        int vedioW = VideoEditProgressView.videoWidth + VideoEditProgressView.startLeft;
        int swidth = vedioW;
        logger.info("onMeasure swidth:" + swidth + " recordsHeight:");
        setMeasuredDimension(swidth, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void updateRecordView(List<VideoEditProgressView.RecordAreaContainerLine> areaContainerList) {
        recordContainerLy.updateRecordViews(areaContainerList);
    }
}
