/*
 * Vertical scroll view with a hidden scroll bar that wraps one RecordContainerView. All of its
 * record operations go to that container. The onRecordLayout(RecordArea) overload first scrolls to
 * the container's bottom, then has the container reposition the selected row.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alnedex.android.direct.service.bean.AudioTextInfo;
import com.alnedex.android.page.stage.ui.main.audio.listener.TransferAudioTextDoubleClickListener;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordScrollView extends ScrollView {
    private String TAG = RecordScrollView.class.getSimpleName();

    private RecordContainerView recordContainerLy;
    private static Logger logger = LoggerFactory.getLogger(RecordScrollView.class.getName());
    public RecordScrollView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        initView(context);
    }
    private void initView(Context context) {
        recordContainerLy = new RecordContainerView(context);
        recordContainerLy.setOrientation(LinearLayout.VERTICAL);
        // wrap_content on both axes, so the container sizes itself from its rows and widths.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(recordContainerLy,layoutParams);
    }
    /**
     * After ScrollView's own pass, measureChildren measures the container again with this view's
     * specs and wrap_content sizes. The container's final measured size comes from that second
     * pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChildren( widthMeasureSpec, heightMeasureSpec);
        int  height = View.MeasureSpec.getSize(heightMeasureSpec);
        int  width  = View.MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void addRecord(VideoEditProgressView.RecordAreaContainer record){
        recordContainerLy.addRecord(record);
    }
    public void removeAllReocrd(){
        recordContainerLy.removeAllReocrd();
    }
    public void removeReocrd(VideoEditProgressView.RecordAreaContainer record){
        recordContainerLy.removeRecord(record);
    }
    public  void onRecordLayout(int start,int end){
        recordContainerLy.onRecordLayout(start ,end);
    }
    public void onRecordLayout(VideoEditProgressView.RecordArea recordArea){
        logger.info("onRecordLayout scrollX:"+getScrollX()+" getScrollY():"+getScrollY()+" recordContainerLy.getBottom():"+recordContainerLy.getBottom());
        // Scrolls to the container's bottom edge when not already there. ScrollView limits
        // scrollTo to its scroll range, so the offset stops at the furthest reachable point.
        if(getScrollY()!=recordContainerLy.getBottom()){
            scrollTo(getScrollX(),recordContainerLy.getBottom());
        }
        recordContainerLy.onRecordLayout(recordArea);
    }

    /**
     * The callback type is package-private in RecordContainerView, so callers outside this package
     * cannot pass one.
     */
    public void addTransferText(int index, final int recordId, List<AudioTextInfo> textInfos, final TransferAudioTextDoubleClickListener textDoubleClickListener, RecordContainerView.ClickRecordViewCallback clickRecordViewCallback){
        recordContainerLy.addTransferText(index,recordId,textInfos,textDoubleClickListener,clickRecordViewCallback);
    }

    public void removeTransferText(int recordId){
        recordContainerLy.removeTransferText(recordId);
    }
    public void updateTransferAudioTextById(int recordId,String text){
        recordContainerLy.updateTransferAudioTextById(recordId,text);

    }
    public void updateRecordView(int index, VideoEditProgressView.RecordArea recordArea){
        recordContainerLy.updateRecordView(index,recordArea);
    }
}
