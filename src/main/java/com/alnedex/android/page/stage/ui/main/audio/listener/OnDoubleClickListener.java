/*
 * Turns touches on a view into single and double click callbacks by counting ACTION_DOWN events,
 * with timing done on the main looper. The first press reports onClick at once, stamps firstClick
 * and posts a reset that clears the count after totalTime. A second press before then reports
 * onDoubleClick, passing the view's text when it is a TextView, cancels that reset and starts
 * over. Every event returns true, so the view's own onTouchEvent, and any OnClickListener it
 * drives, is skipped.
 */
package com.alnedex.android.page.stage.ui.main.audio.listener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class OnDoubleClickListener implements View.OnTouchListener {

    public interface ClickCallback{
        void onDoubleClick(int id,String text);
        void onClick(View view,int id);
    }
    private long firstClick=0;
    private long secondClick=0;
    private int count=0;
    /**
     * Milliseconds used both for the delayed reset and for the double-click test.
     */
    private final int totalTime=500;
    private Handler handler=new Handler(Looper.getMainLooper());
    private ClickCallback mCallback;


    public OnDoubleClickListener(ClickCallback callback){
        this.mCallback=callback;
    }


    @Override
    public boolean onTouch( View view, MotionEvent motionEvent) {

        int action=motionEvent.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    count++;
                    if (count==1){
                        firstClick=System.currentTimeMillis();
                        if(mCallback!=null)mCallback.onClick(view,view.getId());
                        Log.e("OnDoubleClickListener",  " firstClick:"+ firstClick);
                        // Passing null drops every message and callback queued on this handler, so
                        // only one reset is ever pending.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                count=0;
                                firstClick=0;
                            }
                        }, totalTime);
                    }else if (count==2){
                        Log.e("OnDoubleClickListener",  " System.currentTimeMillis() - firstClick:"+ (System.currentTimeMillis() - firstClick));
                        // Presses at 1000 and 1300 ms give 300, under totalTime, so this counts as
                        // a double click.
                        if (System.currentTimeMillis()-firstClick<totalTime){
                            if(mCallback!=null){
                                if(view instanceof TextView){
                                    mCallback.onDoubleClick(view.getId(),((TextView) view).getText().toString());
                                }else {
                                    mCallback.onDoubleClick(view.getId(),"");
                                }
                                // The reset is no longer needed because count and firstClick are
                                // cleared just below.
                                handler.removeCallbacksAndMessages(null);
                            }
                            count=0;
                            firstClick=0;
                        }else {
                            firstClick=secondClick;
                            count=1;
                        }
                    }
                    break;
            }
       
        return true;
    }
}
