/*
 * Places its children top to bottom, each at its own left margin, with the margins stacked
 * vertically. Only the single-argument constructor inflates audio_content_layout into this group
 * and finds the three views. The XML constructors leave those fields null. Measuring adds all
 * children's widths as if they sat side by side. When that sum exceeds the screen width, it
 * becomes the measured width and the spec is ignored.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnedex.android.page.stage.R;

/**
 * @Description: 音频编辑ViewGroup
 */
public class VideoEditViewGroup extends ViewGroup {

    /**
     * These three fields are found by id in the single-argument constructor and stay null when any
     * other constructor is used.
     */
    private RelativeLayout audioContainer;
    private LinearLayout effectContainer;
    private VideoEditProgressView videoEditProgressView;

    public VideoEditProgressView getVideoEditProgressView() {
        return videoEditProgressView;
    }



    public VideoEditViewGroup(Context context) {
        super(context);
        // attachToRoot is true, so the return value is this group, and findViewById searches the
        // children just inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_content_layout, this,true);
        audioContainer = view.findViewById(R.id.audio_content_ly);
        effectContainer = view.findViewById(R.id.audio_effect_ly);
        videoEditProgressView = view.findViewById(R.id.audio_video_edit);

    }

    /**
     * Does not inflate, so getVideoEditProgressView returns null for views built from XML.
     */
    public VideoEditViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEditViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoEditViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * XML children get MarginLayoutParams, which onMeasure and onLayout cast to. Children added in
     * code must carry MarginLayoutParams too, or the cast throws.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Example: child A has height 100 and margins top 10 and bottom 5, and child B has a top
     * margin of 20. A spans y 10 to 110 and B starts at y 135. Right margins play no part in
     * placement, and children are not skipped by visibility.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = 0;
        for (int i=0;i<getChildCount();i++){
            View childAt = getChildAt(i);
            MarginLayoutParams margin = (MarginLayoutParams)childAt.getLayoutParams();
            int childLeft = margin.leftMargin;
            int childRight = childLeft + childAt.getMeasuredWidth();
            int childTop = height  + margin.topMargin;
            int childBottom = childTop + childAt.getMeasuredHeight();
            height = childBottom + margin.bottomMargin;
            childAt.layout( childLeft  , childTop,childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = 0,widthSize = MeasureSpec.getSize(widthMeasureSpec),widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = 0,heightSize = MeasureSpec.getSize(heightMeasureSpec),heightMode = MeasureSpec.getMode(heightMeasureSpec);
        for (int i=0;i<getChildCount();i++){
            View childAt = getChildAt(i);
            MarginLayoutParams margin = (MarginLayoutParams)childAt.getLayoutParams();
            // The width sum includes every child, even GONE ones. The height sum counts only
            // visible children with a positive measured height.
            width += childAt.getMeasuredWidth() + margin.rightMargin + margin.leftMargin;
            if(childAt.getVisibility()!=View.GONE&&childAt.getMeasuredHeight()>0){
                height += childAt.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
            }
        }
        int layoutWidth = width;
        // Example: a screen 1080 px wide with children of widths 600 and 700 gives 1300. That is
        // wider than the screen, so the view measures 1300 wide no matter what the parent's spec
        // says.
        if(layoutWidth>getScreenWidth()){
            setMeasuredDimension( layoutWidth, height);
        }else{
            // AT_MOST takes the summed size on each axis. EXACTLY and UNSPECIFIED take the spec
            // size, which can be 0 for UNSPECIFIED.
            setMeasuredDimension( widthMode == MeasureSpec.AT_MOST?width:widthSize, heightMode == MeasureSpec.AT_MOST?height:heightSize);

        }
    }

    private int getScreenWidth(){
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void addAduioView(){
    }

    public void addEffectView(){
    }
}
