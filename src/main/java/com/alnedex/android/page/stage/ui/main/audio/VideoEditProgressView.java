/*
 * A horizontal video timeline: a strip of thumbnails, with record-area rows, a music bar and
 * transcript sentences laid out beneath it, and two edit bars that bracket the selected record
 * area. The whole view is moved with setX so that the playhead sits at half the screen width;
 * timeToX and xToTime convert between milliseconds and x at itemWidth pixels per second, offset by
 * sidePadding. Dragging in onTouchEvent, scrollToTime and the playTick runnable on the main-thread
 * handler all set currentTime and report it to selectTimeChangeListener, and playing with record
 * true also grows a new RecordArea. allRecordViews holds every area view, recordAreaViews holds at
 * most the selected one, and onLayout places all children from these collections.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.android.direct.service.bean.AudioTextInfo;
import com.alnedex.android.page.stage.ui.main.audio.listener.TransferAudioTextDoubleClickListener;
import com.brinotia.pieces.R;
import com.callevex.android.inner.ConstantUtil;
import com.callevex.android.inner.EditBarTouchListener;
import com.callevex.android.inner.ImageListView;
import com.callevex.android.inner.PlayStateListener;
import com.callevex.android.inner.RecordView;
import com.callevex.android.inner.RecordsLinearLayout;
import com.callevex.android.inner.ScrollContainerView;
import com.callevex.android.inner.ScrollTouchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类层级关系：
 * VideoEditView
 * -----VideoEditProgressView
 * ------ImageListView 时间轴缩略图
 * ------ScrollContainerView 时间轴竖向滑动容器
 * ------左右编辑栏
 */
public class VideoEditProgressView extends RelativeLayout {
    public static final int DEFAULT_FLAG = 0;
    public final String logTag = "VideoEditProgressView";
    //系统的滑动阈值
    public final int touchSlop;
    /**
     * Set to 30 in the constructor; together with clickTimeout, a press counts as a tap only if it
     * lasts from 30 ms up to 299 ms.
     */
    public final int tapTimeout;
    public final int clickTimeout = 300;

    public final Handler handler;
    public PlayStateListener playStateListener;

    public float downX;//x方向按下点的坐标

    public boolean isClickMode;//是否是点击模式，如果手指移动了则变为false，点击模式手指移动的距离几个像素忽略

    public long downTime = -1;//按下的时间

    /**
     * Bounds for getX while dragging: maxScrollWidth puts time 0 at half the screen width, and
     * minScrollWidth puts the end of the thumbnail strip there. Both are computed in onMeasure and
     * stay 0 until the first measure.
     */
    public int maxScrollWidth;
    public int minScrollWidth;

    /**
     * Length of the timeline in ms; setTotalTime replaces it, and xToTime, scrollToTime and
     * playTick clamp to it.
     */
    public long totalTime = 15000;//15秒
    public long currentTime = 0;
    public final int sidePadding;//左右间距

    public final int itemWidth;//一张图片的宽

    public int minPlayScrollWidth;
    public float pixelsPerUnit = 0;

    public float pendingScale, pendingOffset;

    /**
     * The selected record view; setRecordViewClickUi keeps it at one entry at most, and onLayout
     * lays the edit bars at the edges of its area.
     */
    public final ArrayList<RecordView> recordAreaViews;

    //滑动容器
    public final ScrollContainerView scrollView;

    public final ImageListView imageList;
    public final int screenWidth;
    //设置编辑栏
    public final LayoutParams leftBarParams;
    public final LayoutParams rightBarParams;
    public final LinearLayout leftEditBar;
    public final LinearLayout rightEditBar;
    public final ImageView leftEditIcon;
    public final ImageView rightEditIcon;
    public final int parentLeftRecordAreaWidth;//记录区域与父容器view的左侧边界点距离

    /**
     * Where ACTION_DOWN landed, in this view's coordinates; later moves are compared to it against
     * touchSlop.
     */
    public final PointF downPoint = new PointF();

    /**
     * Every record view added through addRecordView, in the order added; onTap checks them in that
     * order, so where they overlap the first one wins.
     */
    public final ArrayList<RecordView> allRecordViews = new ArrayList<>();
    public RecordArea recordArea;
    public OnRecordViewClickListener recordViewClickListener;
    public VideoEditView.OnSelectTimeChangeListener selectTimeChangeListener;
    public boolean playing;
    public boolean recording;
    /**
     * playStartClock (uptime) and playStartTime (timeline ms) anchor playTick, which computes the
     * time as playStartTime plus the uptime elapsed since playStartClock.
     */
    public long playStartClock;
    public long playStartTime;
    public TextView soundEffectView;
    /**
     * The music bar's range in ms; onLayout turns it into x through timeToX.
     */
    public int soundEffectStart;
    public int soundEffectEnd;
    /**
     * Sentence views for each record id, kept in insertion order for layout; each view's tag is an
     * int[] {startMs, endMs}.
     */
    public final Map<Integer, List<TextView>> transferTextViews = new LinkedHashMap<>();
    /**
     * Index of the sentence last double-clicked in any recording; updateTransferAudioTextById
     * applies it to whatever record id it is given.
     */
    public int lastTextIndex = -1;


    public VideoEditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sidePadding = ConstantUtil.dpToPx(17);
        itemWidth = ConstantUtil.dpToPx(45);
        handler = new Handler(Looper.getMainLooper());

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ConstantUtil.dpToPx(15);
        ConstantUtil.dpToPx(26);
        recordAreaViews = new ArrayList<>(1);
        pixelsPerUnit = itemWidth;//1秒的占宽是图片宽
        /*-------初始化imageList start-----*/
        ImageListView listView = new ImageListView(context);
        listView.itemWidth = ConstantUtil.dpToPx(45);
        listView.items = new ArrayList<>(5);
        imageList = listView;
        // A generated id lets the scroll container's BELOW rule refer to the strip.
        imageList.setId(View.generateViewId());
        LayoutParams imgListParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ConstantUtil.dpToPx(48));
        imgListParams.setMargins(sidePadding, 0, sidePadding, 0);
        imageList.setOrientation(LinearLayout.HORIZONTAL);
        imageList.setBackgroundResource(R.drawable.bg_audio_h_scrollbar);
        addView(imageList, imgListParams);
        /*-------初始化imageList end-----*/

        /*-------初始化scrollView start-----*/
        LayoutParams scrollViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollViewParams.addRule(RelativeLayout.BELOW, imageList.getId());

        scrollView = new ScrollContainerView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        RecordsLinearLayout records = new RecordsLinearLayout(context);
        records.TAG = RecordsLinearLayout.class.getSimpleName();
        records.setOrientation(LinearLayout.VERTICAL);
        records.lsRecords = new ArrayList<>(3);
        ConstantUtil.dpToPx(9);
        ConstantUtil.dpToPx(26);
        // 将录制容器放入滑动容器
        scrollView.recordsLayout = records;
        records.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollView.recordsLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(scrollView, scrollViewParams);
        /*-------初始化scrollView end-----*/


        scrollView.setOnTouchListener(new ScrollTouchListener(this));

        /*-------初始化iconChoose start-----*/
        leftBarParams = new LayoutParams(sidePadding, ConstantUtil.dpToPx(24));

        // Inflated with no root, so the layout's own root params are dropped; leftBarParams gives
        // the bar sidePadding width, the same width as the gap the strip leaves at each side.
        leftEditBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.audio_edit_bar_layout, null);
        leftEditIcon = leftEditBar.findViewById(R.id.iv_edit_bar_left);
        addView(leftEditBar, leftBarParams);
        /*-------初始化iconChoose end-----*/

        /*-------初始化rightIcon start-----*/
        rightBarParams = new LayoutParams(sidePadding, ConstantUtil.dpToPx(24));

        rightEditBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.audio_edit_bar_two_layout, null);
        rightEditIcon = rightEditBar.findViewById(R.id.iv_edit_bar_right);

        addView(rightEditBar, rightBarParams);
        /*-------初始化rightIcon end-----*/

        parentLeftRecordAreaWidth = ConstantUtil.dpToPx(93);
        Log.e(logTag, "initView parentLeftRecordAreaWidth: " + parentLeftRecordAreaWidth);

        // Each bar's touch listener gets this view plus 0 for the left bar and 1 for the right
        // bar.
        leftEditBar.setOnTouchListener(new EditBarTouchListener(this, 0));
        rightEditBar.setOnTouchListener(new EditBarTouchListener(this, 1));

        // The platform's scaled touch slop in pixels; a move beyond it on either axis ends click
        // mode in onTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tapTimeout = 30;
    }

    /**
     * After the default pass, places children by hand. Rows start 9 dp below the strip, each 26 dp
     * tall with 9 dp gaps: record areas, then the music bar, then the transcript. With a strip
     * bottom of 144, a gap of 27 and a row height of 78, records sit at 171..249, the music bar at
     * 276..354 and sentences at 381..459.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int deltaX = (int) (screenWidth / 2 - getX());
        Log.e(logTag, "onLayout l:" + left + " r:" + right + " t:" + top + " b:" + bottom + " deltaX:" + deltaX);
        Log.e(logTag, "onLayout imageList.getLeft:" + imageList.getLeft() + " imageList.getRight:" + imageList.getRight() + " getX():" + getX() + " scrollview height:" + scrollView.getMeasuredHeight() + " width:" + scrollView.getMeasuredWidth());
        Log.e(logTag, "onLayout changed selectdAreaView.getTop():" + imageList.getTop() + " selectdAreaView.getBottom():" + imageList.getBottom() + " recordAreaViewList size:" + recordAreaViews.size());
        imageList.getBottom();
        //布局完重新摆位左右编辑栏
        leftEditBar.layout(0, 0, 0, 0);
        rightEditBar.layout(0, 0, 0, 0);
        leftEditBar.setX(0);
        rightEditBar.setX(0);
        // Rows under the strip: record areas, the music bar, then the transcript.
        int rowHeight = ConstantUtil.dpToPx(26);
        int rowTop = imageList.getBottom() + ConstantUtil.dpToPx(9);
        for (RecordView view : allRecordViews) {
            // The Math.max keeps at least 1 px of width while a recording that has just started
            // still has left == right.
            view.layout(view.area.left, rowTop, Math.max(view.area.left + 1, view.area.right), rowTop + rowHeight);
        }
        rowTop += rowHeight + ConstantUtil.dpToPx(9);
        if (soundEffectView != null) {
            soundEffectView.layout(timeToX(soundEffectStart), rowTop, timeToX(soundEffectEnd), rowTop + rowHeight);
        }
        rowTop += rowHeight + ConstantUtil.dpToPx(9);
        for (List<TextView> views : transferTextViews.values()) {
            for (TextView view : views) {
                // addTransferAudioText tags each sentence with an int[] range. Any other tag, such
                // as the Boolean set by setTransferViewClickUi, makes the view keep its current
                // horizontal bounds.
                if (view.getTag() instanceof int[]) {
                    int[] range = (int[]) view.getTag();
                    view.layout(timeToX(range[0]), rowTop, timeToX(range[1]), rowTop + rowHeight);
                } else {
                    view.layout(view.getLeft(), rowTop, view.getRight(), rowTop + rowHeight);
                }
            }
        }
        // The selected area gets the edit bars at its two ends.
        if (!recordAreaViews.isEmpty()) {
            // The left bar ends at area.left and the right bar starts at area.right; both are
            // sidePadding wide and sit on the first record row.
            RecordArea area = recordAreaViews.get(0).area;
            leftEditBar.layout(area.left - sidePadding, imageList.getBottom() + ConstantUtil.dpToPx(9), area.left, imageList.getBottom() + ConstantUtil.dpToPx(9) + rowHeight);
            rightEditBar.layout(area.right, imageList.getBottom() + ConstantUtil.dpToPx(9), area.right + sidePadding, imageList.getBottom() + ConstantUtil.dpToPx(9) + rowHeight);
        }
    }

    private int getImgsWidth() {
        return itemWidth * imageList.getChildCount();
    }

    /**
     * Once thumbnails exist, the width becomes the strip width plus sidePadding on each side; the
     * height is always taken from the spec. For example, 10 thumbnails of 135 px with 51 px
     * padding give 1350 + 102 = 1452.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        Log.e(logTag, "1111onMeasure height: " + height + " width:" + width + " screenWidth:" + screenWidth + " getMeasuredWidth()):" + getMeasuredWidth() + " height:" + height + " imageList width:" + getImgsWidth());
        getMeasuredWidth();
        //得到子view测量后的高宽
        int childCount = imageList.getChildCount();
        int imgHeight = imageList.getMeasuredHeight();
        int imgWidth = 0, soundHeight = 0, soundWidth = 0, recordsHeight = 0, transferViewGroupHeight = 0;

        if (childCount > 0) {
            imgWidth = itemWidth * childCount;
            width = imgWidth + sidePadding * 2;
        }

        Log.e(logTag, "333onMeasure imgHeight:" + imgHeight + " sounHeight:" + soundHeight + " transferViewGroupHeight:" + transferViewGroupHeight + " imgWidth:" + imgWidth + " soundWidth:" + soundWidth + " recordsHeight:" + recordsHeight);
        setMeasuredDimension(width, height);
        // With a 1080 px screen, a 1350 px strip and 51 px padding, minScrollWidth is 540 - 1350 -
        // 51 = -861 and maxScrollWidth is 540 - 51 = 489.
        int minWidthLeft = (screenWidth / 2 - imgWidth - sidePadding);

        minScrollWidth = minWidthLeft;
        minPlayScrollWidth = minWidthLeft;
        Log.e(logTag, "onMeasure getX():" + getX() + " minScrollWidth:" + minScrollWidth + " maxScrollWidth:" + maxScrollWidth);
        // Only the lower bound is enforced here: if the strip got shorter, the view is pulled back
        // so that the strip's end does not pass the playhead.
        if (getX() < minScrollWidth) {
            //设置缩略图的X
            setX(minScrollWidth);
        }
        maxScrollWidth = screenWidth / 2 - sidePadding;
        Log.e(logTag, "onMeasure child: " + childCount + " imageW:" + itemWidth +
                " width:" + width + " getMeasuredWidth:" + getMeasuredWidth() +
                " height:" + height + " mHeight:" + getMeasuredHeight() +
                " minScrollWidth:" + minScrollWidth + " maxScrollWidth:" + maxScrollWidth +
                " minPlayScrollWidth:" + minPlayScrollWidth + " getX():" + getX());
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Replaces the sentence's range tag with true, so onLayout stops placing it by time, and
     * highlights the selected record view again.
     */
    public void setTransferViewClickUi(TextView theView) {
        theView.setTag(true);
        performRecordClick();
        theView.getId();
    }

    /**
     * The area being recorded, or the last one recorded; null before the first recording.
     */
    public RecordArea getRecordArea() {
        return recordArea;
    }

    //设置选中UI
    private void setRecordViewClickUi(RecordView record) {
        if (recordAreaViews.size() > 0) {
            //之前的点击取消
            if (record != recordAreaViews.get(0)) {
                recordAreaViews.get(0).upDateUi(false);
                recordAreaViews.get(0).setElevation(2);
            }
            recordAreaViews.remove(0);
        }

        //本次点击有效要加入选中集合
        recordAreaViews.add(record);
    }

    /**
     * The selected view is highlighted and raised to elevation 4, above the unselected value of 2.
     */
    public final void performRecordClick() {
        if (recordAreaViews.size() > 0) {
            RecordView record = recordAreaViews.get(0);
            record.upDateUi(true);
            record.setElevation(4);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored; this method always returns true, so this view keeps the
        // whole gesture.
        super.onTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (playStateListener != null) {
                    Log.e(((VideoEditView) playStateListener).logTag, "playStateChange isVideoPlaying：false");
                }
                // Any touch stops playback, and removeCallbacksAndMessages(null) also drops every
                // pending post on the handler, including playTick.
                stopPlay();
                handler.removeCallbacksAndMessages(null);

                isClickMode = true;
                downTime = SystemClock.uptimeMillis();
                downPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                /*移动超过滑动阈值就认为不是点击了*/
                if (Math.abs(event.getX() - downPoint.x) > touchSlop ||
                        Math.abs(event.getY() - downPoint.y) > touchSlop) {
                    isClickMode = false;
                }
                if (!isClickMode) {
                    // Event x is measured inside this view, which setX moves, so adding (x -
                    // downX) to getX keeps the point first touched under the finger.
                    float distance = event.getX() - downX;
                    float scrollX = distance + getX();
                    Log.e(logTag, "ACTION_MOVE : " + scrollX + " minScrollWidth:" + minScrollWidth + " maxScrollWidth:" + maxScrollWidth + " totalTime:" + totalTime);
                    if (scrollX < minScrollWidth)
                        scrollX = minScrollWidth;
                    if (scrollX > (maxScrollWidth))
                        scrollX = maxScrollWidth;
                    setX(scrollX);
                    // The time at the playhead maps the strip width to totalTime. With screen
                    // 1080, X -300, padding 51, 15000 ms and a 1350 px strip: (540 + 300 - 51) *
                    // 15000 / 1350 = 8766 ms.
                    currentTime = (long) ((screenWidth / 2 - getX() - sidePadding) * totalTime / getImgsWidth());
                    Log.e(logTag, "currentTime: " + currentTime);
                    if (selectTimeChangeListener != null) {
                        selectTimeChangeListener.videoProgressUpdate(currentTime, playing);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long down = SystemClock.uptimeMillis() - downTime;

                Log.e(logTag, " ACTION_UP isClickMode:" + isClickMode +
                        " SystemClock.uptimeMillis() - mStartDownTime:" + down + " mTapTimeout:" + tapTimeout);
                long delta = SystemClock.uptimeMillis() - downTime;
                // A tap needs ACTION_UP, no move beyond touchSlop, and a hold of 30 to 299 ms; a
                // 20 ms press, a 400 ms hold or any CANCEL is not a tap and only lays out the
                // strip again.
                if (action == MotionEvent.ACTION_UP && isClickMode && delta >= tapTimeout && delta < clickTimeout) {
                    Log.e(logTag, "=========触发了点击事件===========");
                    onTap(event.getX(), event.getY());
                } else {
                    imageList.requestLayout();
                }
                isClickMode = false;
                downTime = -1;
                break;
        }
        return true;
    }

    /**
     * At 135 px per thumbnail this gives 0.135 px per ms.
     */
    public float getDistanceOneMillis() {
        /*一张图片宽代表1秒，返回每毫秒对应的像素*/
        return itemWidth * 1f / 1000;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }


    public long getCurrentTime() {
        return currentTime;
    }

    public void setPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    public void setRecordViewClickListener(OnRecordViewClickListener listener) {
        recordViewClickListener = listener;
    }

    /*------------------ time <-> position ------------------*/

    /**
     * Width of the left edit bar: the x of time 0 inside this view.
     */
    public int getEarWidth() {
        return sidePadding;
    }

    /**
     * x inside this view of a time in ms, e.g. 2000 ms with 135 px per second and 51 px ears gives 321.
     */
    public int timeToX(long time) {
        // The cast drops fractional pixels before sidePadding is added.
        return (int) (time * getDistanceOneMillis()) + sidePadding;
    }

    /**
     * Time in ms at an x inside this view, kept within 0..totalTime.
     */
    public long xToTime(float x) {
        // Inverse of timeToX: with 0.135 px/ms and 51 px padding, x 321 gives (321 - 51) / 0.135 =
        // 2000 ms; any x left of the padding gives 0.
        long time = (long) ((x - sidePadding) / getDistanceOneMillis());
        return Math.max(0, Math.min(totalTime, time));
    }

    /**
     * Moves the playhead (the screen centre) to the given time and reports it.
     */
    public void scrollToTime(long time) {
        currentTime = Math.max(0, Math.min(totalTime, time));
        // Puts timeToX(currentTime) at half the screen width; 2000 ms on a 1080 px screen gives X
        // = 540 - 321 = 219. The drag bounds are not applied here.
        setX(screenWidth / 2f - timeToX(currentTime));
        if (selectTimeChangeListener != null) {
            selectTimeChangeListener.videoProgressUpdate(currentTime, playing);
        }
    }

    /**
     * Sets the playhead to time; endTime is the end of the range being edited.
     */
    public void changeTime(long time, long endTime) {
        scrollToTime(time);
    }

    public void setOnSelectTimeChangeListener(VideoEditView.OnSelectTimeChangeListener listener) {
        selectTimeChangeListener = listener;
    }

    public void setImages(List<Bitmap> bitmaps) {
        // requestLayout makes onMeasure recompute the width and drag bounds from the new thumbnail
        // count.
        imageList.setBitmaps(bitmaps);
        requestLayout();
    }

    /*------------------ playback ------------------*/

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Starts the playhead from the current time, or stops it when it runs. With record true a new
     * record area starts at the current time and grows with the playhead.
     */
    public void videoPlay(boolean record) {
        if (playing) {
            stopPlay();
            return;
        }
        // A run that starts at or past the end restarts from 0.
        if (currentTime >= totalTime) {
            scrollToTime(0);
        }
        recording = record;
        if (record) {
            RecordArea area = new RecordArea();
            // The id is the low 31 bits of the wall clock, so it is never negative; two areas
            // created in the same ms share an id, and clearRecordView removes both.
            area.id = (int) (System.currentTimeMillis() & 0x7fffffff);
            area.startTime = currentTime;
            area.endTime = currentTime;
            area.left = timeToX(currentTime);
            // The area starts with zero width; playTick moves its end along with the playhead.
            area.right = area.left;
            recordArea = area;
            addRecordView(area);
            if (selectTimeChangeListener != null) {
                selectTimeChangeListener.recordStartTime(currentTime);
            }
        }
        playing = true;
        playStartClock = SystemClock.uptimeMillis();
        playStartTime = currentTime;
        if (playStateListener != null) {
            playStateListener.playStateChange(true);
        }
        if (selectTimeChangeListener != null) {
            selectTimeChangeListener.startPlayRecord();
        }
        // post runs the first tick on a later pass of the main loop, not within this call.
        handler.post(playTick);
    }

    /**
     * Each tick derives the time from the uptime elapsed, not from a tick count, so late 30 ms
     * posts cause no drift: started at 4000 ms with 1250 ms elapsed, it shows 5250.
     */
    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long time = playStartTime + SystemClock.uptimeMillis() - playStartClock;
            boolean end = time >= totalTime;
            scrollToTime(end ? totalTime : time);
            if (recording && recordArea != null) {
                recordArea.endTime = currentTime;
                recordArea.right = timeToX(currentTime);
                updateRecordView(recordArea);
            }
            if (end) {
                // stopPlay clears recording, so its value is saved first to decide whether
                // timeEndStopRecord is sent.
                boolean wasRecording = recording;
                stopPlay();
                if (selectTimeChangeListener != null) {
                    if (wasRecording) {
                        selectTimeChangeListener.timeEndStopRecord();
                    }
                    selectTimeChangeListener.videoPlayDown();
                }
            } else {
                // Posts itself again every 30 ms until the end is reached or stopPlay removes it.
                handler.postDelayed(this, 30);
            }
        }
    };

    /**
     * Stops the playhead where it is.
     */
    public void stopPlay() {
        // playStateChange(false) is sent only when playback was running, so repeated calls notify
        // once; recordArea is kept.
        handler.removeCallbacks(playTick);
        if (playing && playStateListener != null) {
            playStateListener.playStateChange(false);
        }
        playing = false;
        recording = false;
    }

    /**
     * Stops playing and puts the playhead back at time 0.
     */
    public void recoverView() {
        stopPlay();
        scrollToTime(0);
    }

    /*------------------ record areas ------------------*/

    public void addRecordView(RecordArea area) {
        RecordView view = new RecordView(getContext(), area);
        allRecordViews.add(view);
        // The params only give a first size of at least 1 px; onLayout sets the real bounds from
        // area.left and area.right.
        addView(view, new LayoutParams(Math.max(1, area.right - area.left), ConstantUtil.dpToPx(26)));
    }

    public void updateRecordView(RecordArea area) {
        for (RecordView view : allRecordViews) {
            // Matches by identity, so an area that is a different object with equal fields is not
            // updated; requestLayout lets onLayout pick up the new left and right.
            if (view.area == area) {
                view.setText(area.text);
                view.requestLayout();
            }
        }
    }

    /**
     * The area with this id, or null.
     */
    public RecordArea findRecordView(int id) {
        for (RecordView view : allRecordViews) {
            if (view.area.id == id) {
                return view.area;
            }
        }
        return null;
    }

    /**
     * Removes the area with this id from the timeline and returns it (null when there is none).
     */
    public RecordArea findRecordViewClear(int id) {
        RecordArea area = findRecordView(id);
        if (area != null) {
            clearRecordView(id);
        }
        return area;
    }

    public void clearRecordView(int id) {
        // Walks backward so removals don't shift entries not yet visited; every view with this id
        // is removed, also from the selection, while recordArea is left as it is.
        for (int i = allRecordViews.size() - 1; i >= 0; i--) {
            RecordView view = allRecordViews.get(i);
            if (view.area.id == id) {
                allRecordViews.remove(i);
                recordAreaViews.remove(view);
                removeView(view);
            }
        }
    }

    public void clearAllRecordView() {
        for (RecordView view : allRecordViews) {
            removeView(view);
        }
        allRecordViews.clear();
        recordAreaViews.clear();
        recordArea = null;
    }

    /**
     * Sets the single record range shown for a role: the area covers recordStartTime..recordEndTime,
     * or startTime..endTime when nothing is recorded yet.
     */
    public void updateRecordArea(long startTime, long endTime, long recordStartTime, long recordEndTime) {
        clearAllRecordView();
        RecordArea area = new RecordArea();
        // A recordEndTime above 0 means something is recorded: (1000, 5000, 0, 0) shows 1000..5000
        // and (1000, 5000, 1200, 3000) shows 1200..3000. The new area keeps id 0 and is not
        // selected, so the edit bars stay hidden until it is tapped.
        area.startTime = recordEndTime > 0 ? recordStartTime : startTime;
        area.endTime = recordEndTime > 0 ? recordEndTime : endTime;
        area.left = timeToX(area.startTime);
        area.right = timeToX(area.endTime);
        recordArea = area;
        addRecordView(area);
    }

    /*------------------ background music / sound effect ------------------*/

    /**
     * Shows the music track as a bar from startTime to endTime (ms), named name.
     */
    public void addSoundEffectView(int startTime, int playStartTime, int endTime, int maxTime, String name, boolean select) {
        // Only one music bar exists at a time; a bar that is not selected gets the same colour
        // with partial alpha.
        clearSoundEffectView();
        TextView view = new TextView(getContext());
        view.setText(name);
        view.setSingleLine(true);
        view.setTextSize(10);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(select ? 0xFF3DA5FF : 0x993DA5FF);
        soundEffectView = view;
        soundEffectStart = startTime;
        soundEffectEnd = endTime;
        addView(view, new LayoutParams(Math.max(1, timeToX(endTime) - timeToX(startTime)), ConstantUtil.dpToPx(26)));
    }

    public void clearSoundEffectView() {
        if (soundEffectView != null) {
            removeView(soundEffectView);
            soundEffectView = null;
        }
    }

    /*------------------ transcript of recordings ------------------*/

    /**
     * Shows the sentences of a recording that starts at recordStartTime (ms); the listener gets
     * recordId and the sentence index on click and double click.
     */
    public void addTransferAudioText(int recordStartTime, final int recordId, List<AudioTextInfo> infos,
                                     final TransferAudioTextDoubleClickListener listener) {
        // Sentences already shown for this record id are replaced.
        clearTransferAudioText(recordId);
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            final AudioTextInfo info = infos.get(i);
            final int index = i;
            final TextView view = new TextView(getContext());
            view.setText(info.getText());
            view.setSingleLine(true);
            view.setTextSize(10);
            // Sentence offsets are relative to the recording; a recording at 4000 ms with a
            // sentence at 500..1800 gives 4500..5800.
            view.setTag(new int[]{recordStartTime + info.getStart(), recordStartTime + info.getEnd()});
            view.setOnClickListener(new OnClickListener() {
                // Each view keeps its own last click time. A second click within 300 ms is a
                // double click, but the first click of the pair has already sent
                // onClickTransferAudioText, and a third quick click counts as another double.
                long lastClick;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.uptimeMillis();
                    if (now - lastClick < clickTimeout) {
                        lastTextIndex = index;
                        listener.onDoubleClickTransferAudioText(recordId, view.getText().toString(), index);
                    } else {
                        listener.onClickTransferAudioText(v, recordId, index);
                    }
                    lastClick = now;
                }
            });
            views.add(view);
            int[] range = (int[]) view.getTag();
            addView(view, new LayoutParams(Math.max(1, timeToX(range[1]) - timeToX(range[0])), ConstantUtil.dpToPx(26)));
        }
        transferTextViews.put(recordId, views);
    }

    /**
     * Sets the text of the sentence last double-clicked in this recording.
     */
    public void updateTransferAudioTextById(int recordId, String text) {
        List<TextView> views = transferTextViews.get(recordId);
        // Only the index is checked; if no sentence was double-clicked yet, or the index is
        // outside this recording's list, nothing changes.
        if (views != null && lastTextIndex >= 0 && lastTextIndex < views.size()) {
            views.get(lastTextIndex).setText(text);
        }
    }

    public void clearTransferAudioText(int recordId) {
        List<TextView> views = transferTextViews.remove(recordId);
        if (views != null) {
            for (TextView view : views) {
                removeView(view);
            }
        }
    }

    public void clearAllTransferAudioText() {
        for (List<TextView> views : transferTextViews.values()) {
            for (TextView view : views) {
                removeView(view);
            }
        }
        transferTextViews.clear();
    }

    /**
     * Moves the start (index 0) or end (index 1) of the selected area by dx pixels and reports the
     * new range.
     */
    public void moveEditBar(int index, float dx) {
        // Without a selected area, the bars have nothing to move.
        if (recordAreaViews.isEmpty()) {
            return;
        }
        RecordArea area = recordAreaViews.get(0).area;
        // The moved edge is turned into a time clamped to 0..totalTime, then the start cannot pass
        // the end (nor the end the start), and the edge is snapped back from that time: left 321
        // with dx 27 gives (348 - 51) / 0.135 = 2200 ms, so left becomes 348.
        long time = xToTime((index == 0 ? area.left : area.right) + dx);
        if (index == 0) {
            area.startTime = Math.min(time, area.endTime);
            area.left = timeToX(area.startTime);
        } else {
            area.endTime = Math.max(time, area.startTime);
            area.right = timeToX(area.endTime);
        }
        updateRecordView(area);
        if (selectTimeChangeListener != null) {
            selectTimeChangeListener.selectTimeChange(area.startTime, area.endTime);
        }
    }

    /**
     * A tap selects the record area under it, else the music bar, else reports a tap outside.
     */
    private void onTap(float x, float y) {
        // Hits use the children's laid-out bounds in this view's coordinates, with edges included;
        // record areas take priority over the music bar, and transcript sentences are not checked
        // here.
        for (RecordView view : allRecordViews) {
            if (x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom()) {
                setRecordViewClickUi(view);
                performRecordClick();
                if (recordViewClickListener != null) {
                    recordViewClickListener.onClick(view.area);
                }
                return;
            }
        }
        if (soundEffectView != null && x >= soundEffectView.getLeft() && x <= soundEffectView.getRight()
                && y >= soundEffectView.getTop() && y <= soundEffectView.getBottom()) {
            if (recordViewClickListener != null) {
                recordViewClickListener.onClickSoundEffect();
            }
            return;
        }
        if (recordViewClickListener != null) {
            recordViewClickListener.onClickOutsideArea();
        }
    }

    /**
     * A recorded or spoken clip on the timeline: times in ms, left/right in pixels of this view.
     */
    public static class RecordArea {
        public int id;
        public int type;
        public String text = "";
        public int left;
        public int right;
        public long startTime;
        public long endTime;
    }

    /**
     * A clip on the timeline together with the row view that shows it.
     */
    public static class RecordAreaContainer {
        public RecordArea recordArea;
        public FrameLayout recordView;
    }

    /**
     * onTap calls at most one of these per tap: onClick for a record area, onClickSoundEffect for
     * the music bar, otherwise onClickOutsideArea.
     */
    public interface OnRecordViewClickListener {
        void onClickSoundEffect();

        void onClickOutsideArea();

        void onClick(RecordArea area);
    }

}
