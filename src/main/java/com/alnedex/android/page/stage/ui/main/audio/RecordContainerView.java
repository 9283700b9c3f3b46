/*
 * Stacks recording rows in one vertical column, each row a 9dp gap plus a 26dp band spanning its
 * record area's left to right in pixels. addRecord gives a row its background and a numbered label
 * at child 0, and makes it the selected row that onRecordLayout moves. onMeasure sums the row
 * heights and takes the widest right edge, raised to the width set by updateWidth. onLayout then
 * places every row from its container's area, replacing LinearLayout's positions. Transcription
 * text is held as child 1 of a row; the text methods find rows by recordArea.id.
 */
package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.alnedex.android.direct.service.bean.AudioTextInfo;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.listener.OnDoubleClickListener;
import com.alnedex.android.page.stage.ui.main.audio.listener.TransferAudioTextDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordContainerView extends LinearLayout {
    private String TAG = RecordContainerView.class.getSimpleName();
    /**
     * Rows in the order they were added. This order fixes each row's vertical slot in onLayout and
     * the list index that updateRecordView takes.
     */
    private List<VideoEditProgressView.RecordAreaContainer> recordAreaViewList;
    /**
     * Height of one row: the 9dp gap plus the 26dp band. At density 2 that is 18 + 52 = 70 px.
     */
    int recordTopAndHeight = 0;
    /**
     * Lowest width onMeasure will report, in pixels. It stays 0 until updateWidth is called, and 0
     * sets no floor.
     */
    int mesureWidth = 0;
    /**
     * Area of the row most recently added or moved by onRecordLayout(RecordArea).
     */
    VideoEditProgressView.RecordArea recordArea;
    private static Logger logger = LoggerFactory.getLogger(RecordContainerView.class.getName());
    public RecordContainerView(Context context) {
        super(context);
        initView(context);
    }
    /**
     * View of the most recently added row. Only addRecord sets it, and both onRecordLayout
     * overloads move it.
     */
    private FrameLayout selectdAreaView;
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        recordAreaViewList = new ArrayList<>(3);
        recordTopAndHeight = AudioDisplayUtil.dipToPx(9) + AudioDisplayUtil.dipToPx(26);

    }
    /**
     * super measures the children first. Then the measured size is replaced. Example: two rows
     * with right edges 300 and 500, a spec width of 400 and no floor give a width of 500 and a
     * height of 2 × recordTopAndHeight. resolveSize returns the spec size for EXACTLY, the smaller
     * value for AT_MOST, and the wanted size for UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int recordsWidth = width;
        int recordsHeight = 0;
        for (int i=0;i<recordAreaViewList.size();i++){
            recordsHeight+=recordTopAndHeight;
            int rightEnd = recordAreaViewList.get(i).recordArea.right;
            if(recordsWidth<rightEnd){
                recordsWidth = rightEnd;
            }
        }
        if(recordsWidth<mesureWidth){
            recordsWidth = mesureWidth;
        }
        Log.w(TAG,"onMeasure swidth:"+ recordsWidth+" recordsHeight:"+recordsHeight+" width:"+width+" height:"+height);
        setMeasuredDimension(resolveSize( recordsWidth,widthMeasureSpec), resolveSize(recordsHeight,heightMeasureSpec));

    }
    /**
     * Only stores the value. It takes effect on the next measure pass because no layout is
     * requested here.
     */
    public void updateWidth(int width){
        mesureWidth = width;
    }
    /**
     * Row i sits below row i-1. At density 1, row 0 spans y 9 to 35 and row 1 spans y 44 to 70.
     * The x range comes straight from the container's recordArea, so it replaces whatever
     * onRecordLayout set.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.w(TAG," onLayout l:"+ l+" t:"+t+" r:"+r+" b:"+b);
        int bottom = 0;
        for (int i=0;i<recordAreaViewList.size();i++){
            VideoEditProgressView.RecordAreaContainer container = recordAreaViewList.get(i);
            int ltop = AudioDisplayUtil.dipToPx(9)+bottom;
            bottom = ltop+ AudioDisplayUtil.dipToPx(26);
            logger.info(i+" onLayout changed container.recordArea.left:"+container.recordArea.left+" container.recordArea.right:"+container.recordArea.right);
            container.recordView.layout( container.recordArea.left,ltop,container.recordArea.right,bottom);
        }
    }
    /**
     * The label number is the list size after the add, so the first row is labelled 1. A type of 0
     * gets the record background and any other type gets the transfer background.
     */
    public void addRecord(VideoEditProgressView.RecordAreaContainer record){
        recordAreaViewList.add(record);
        VideoEditProgressView.RecordArea recordArea = record.recordArea;
        this.recordArea = recordArea;
        if(recordArea.type!=0){
            record.recordView.setBackgroundResource(R.drawable.bg_audio_transfer_area);
        }else{
            record.recordView.setBackgroundResource(R.drawable.bg_audio_record_scroll2);
        }
        this.selectdAreaView = record.recordView;
        addView(  this.selectdAreaView);
        addRecordIndexView(record,recordAreaViewList.size());
    }
    /**
     * The label is added before any transcription text, so it stays child 0 of the row's
     * FrameLayout. The text methods depend on that, because they treat child 1 as the transcript.
     */
    private void addRecordIndexView(VideoEditProgressView.RecordAreaContainer recordAreaContainer,int index){
        TextView textView = new TextView(getContext());
        textView.setText(ResourcesUtil.Companion.getString(R.string.record)+index);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(AudioDisplayUtil.dipToPx(getContext(),2.5f));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setBackground(new ColorDrawable(getResources().getColor(R.color.black20)));
        int padding = AudioDisplayUtil.dipToPx(1);
        textView.setPadding(padding,padding,padding,padding);
        FrameLayout.LayoutParams textParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = 0;
        textParams.gravity = Gravity.BOTTOM;
        recordAreaContainer.recordView.addView(textView,textParams);

    }
    /**
     * Clears both the list and the child views. selectdAreaView and recordArea keep their old
     * values.
     */
    public void removeAllReocrd(){
        recordAreaViewList.clear();
        removeAllViews();
    }
    public void removeRecord(VideoEditProgressView.RecordAreaContainer record){
        recordAreaViewList.remove(record);
        removeView(record.recordView);
    }

    /**
     * Expects at least one row. It places the selected view 9dp below the bottom of the child at
     * index size-1 and spans it from start to end. No layout is requested, and the next onLayout
     * puts rows back at their stored areas.
     */
    public void onRecordLayout(int start,int end){
        View childAt = getChildAt(recordAreaViewList.size() - 1);
        int ltop = childAt.getBottom()+ AudioDisplayUtil.dipToPx(9);
        int bottom = ltop + AudioDisplayUtil.dipToPx(26);
        selectdAreaView.layout(  start,ltop,end,bottom);
    }
    /**
     * Does nothing when there is no child at size-1. Otherwise it stores the new area and moves
     * the selected view at once. The requested layout then positions every row from its
     * container's area.
     */
    public void onRecordLayout(VideoEditProgressView.RecordArea recordArea){
        View childAt = getChildAt(recordAreaViewList.size() - 1);
        if(childAt!=null){
            int ltop = childAt.getBottom() + AudioDisplayUtil.dipToPx(9);
            int bottom = ltop + AudioDisplayUtil.dipToPx(26);

            logger.info("onRecordLayout this.recordArea:"+this.recordArea+" recordArea:"+recordArea);
            this.recordArea = recordArea;
            selectdAreaView.layout(recordArea.left,ltop,recordArea.right,bottom);
            requestLayout();
        }

    }
    /**
     * Works only on the first row whose id equals recordId. The texts of all entries are joined in
     * order with no separator, and an empty list still adds an empty view. The view's id is set to
     * recordId. A double click passes that id, the message and 0 to the listener, then calls
     * doubleClick. A single click reports the row's container.
     */
    public void addTransferText(int index, final int recordId, List<AudioTextInfo> textInfos, final TransferAudioTextDoubleClickListener textDoubleClickListener, final ClickRecordViewCallback clickRecordViewCallback){
        logger.info("addTransferAudioText textInfos size:"+textInfos.size()+" recordId:"+recordId);
        for (int i=0;i<recordAreaViewList.size();i++){
            final VideoEditProgressView.RecordAreaContainer recordAreaContainer = recordAreaViewList.get(i);
            if(recordAreaContainer.recordArea.id==recordId){
                int childCount = recordAreaContainer.recordView.getChildCount();
                // Removes the previous transcript and leaves the label at child 0.
                if(childCount>1){
                    recordAreaContainer.recordView.removeViewAt(1);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int j=0;j<textInfos.size();j++){
                    stringBuilder.append(textInfos.get(j).getText());
                }
                TextView textView = new TextView(getContext());
                textView.setId(recordId);
                textView.setText(stringBuilder.toString());
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(AudioDisplayUtil.dipToPx(3));
                textView.setLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                int marginLeft = AudioDisplayUtil.dipToPx(10);
                textView.setPadding(marginLeft,0,0,0);
                textView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.ClickCallback() {
                    @Override
                    public void onDoubleClick(int viewid, String msg) {
                        if(textDoubleClickListener!=null){
                            textDoubleClickListener.onDoubleClickTransferAudioText(viewid,msg,0);
                        }
                        if(clickRecordViewCallback!=null){
                            clickRecordViewCallback.doubleClick();
                        }
                    }

                    @Override
                    public void onClick(View v, int recordId) {
                        if(clickRecordViewCallback!=null){
                            clickRecordViewCallback.click(recordAreaContainer);
                        }
                    }
                }));
                // Fills the row's height. The 13dp margin plus the 10dp padding keep the text
                // clear of the row's left edge.
                FrameLayout.LayoutParams textParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
                textParams.leftMargin = AudioDisplayUtil.dipToPx(13);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                recordAreaContainer.recordView.addView(textView,textParams);
                break;
            }
        }
        // Requests layout even when no row matches.
        requestLayout();
    }

    /**
     * Package-private, so only code in this package can supply click handling for transcripts.
     */
    interface ClickRecordViewCallback{
        void click( VideoEditProgressView.RecordAreaContainer container);
        void doubleClick();
    }
    /**
     * Removes the transcription text of each matching row and keeps the number label at child 0.
     */
    public void removeTransferText(int recordId){
        // Every row with the id is cleared, not just the first. Nothing requests a layout
        // afterwards.
        for (int i=0;i<recordAreaViewList.size();i++){
            VideoEditProgressView.RecordAreaContainer recordAreaContainer = recordAreaViewList.get(i);
            if(recordAreaContainer.recordArea.id==recordId){
                int childCount = recordAreaContainer.recordView.getChildCount();
                if(childCount>1){
                    recordAreaContainer.recordView.removeViews(1,childCount-1);
                }
            }
        }
    }
    /**
     * Updates every row with the id. A row with only its label returns null from getChildAt(1). A
     * non-text child fails the cast. In both cases the exception is caught and logged.
     */
    public void updateTransferAudioTextById(int recordId,String text){
        for (int i=0;i<recordAreaViewList.size();i++){
            VideoEditProgressView.RecordAreaContainer recordAreaContainer = recordAreaViewList.get(i);
            if(recordAreaContainer.recordArea.id==recordId){
                logger.info(i+" updateTransferAudioTextById find recordId:"+recordId);
                try {
                    TextView textView = (TextView)recordAreaContainer.recordView.getChildAt(1);
                    textView.setText(text);
                } catch (Exception e){
                    logger.info("updateTransferAudioTextById recordId:"+recordId+" text:"+text+" error:"+e.getMessage());
                }
            }
        }
    }
    /**
     * index is the 0-based position in recordAreaViewList, and an index outside that range throws.
     * The requested layout moves the row to the new left and right. The next measure widens the
     * view when the new right edge is past the old width.
     */
    public void updateRecordView(int index, VideoEditProgressView.RecordArea recordArea){
        VideoEditProgressView.RecordAreaContainer recordAreaContainer = recordAreaViewList.get(index);
        recordAreaContainer.recordArea = recordArea;
        requestLayout();
    }
}
