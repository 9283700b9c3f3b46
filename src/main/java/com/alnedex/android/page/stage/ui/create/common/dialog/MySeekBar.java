/*
 * Builds a compound control from a layout that holds one SeekBar and five labels. The bar and the
 * labels are wired into a seek-bar change handler and into one click listener that is shared by
 * all five labels, and both receive this view. The constructor ends by clicking the second label,
 * so the control starts in that state. The callback is set later through setCallBack.
 */
package com.alnedex.android.page.stage.ui.create.common.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinotia.pieces.R;
import com.callevex.android.inner.SeekBarCallBack;
import com.callevex.android.inner.SeekBarChangeHandler;
import com.callevex.android.inner.SkitTabClickListener;

public class MySeekBar extends LinearLayout {


    /**
     * Null until setCallBack runs, which can only happen after the constructor has already fired
     * the first label click through the handlers.
     */
    public SeekBarCallBack callback;



    public int maxProgress = 64;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_seek_bar, this);
        SeekBar seekBar = findViewById(R.id.seek_bar);
        TextView seekBar_t1 = findViewById(R.id.seek_bar_t1);
        TextView seekBar_t2 = findViewById(R.id.seek_bar_t2);
        TextView seekBar_t3 = findViewById(R.id.seek_bar_t3);
        TextView seekBar_t4 = findViewById(R.id.seek_bar_t4);
        TextView seekBar_t5 = findViewById(R.id.seek_bar_t5);



        //设置SeekBar滑动监听
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this,seekBar_t1,seekBar_t2,seekBar_t3,seekBar_t4,seekBar_t5));





        // 点击事件
        SkitTabClickListener mListener = new SkitTabClickListener(
                this,
                seekBar_t1, seekBar_t2,
                seekBar_t3, seekBar_t4, seekBar_t5,
                seekBar
        );
        seekBar_t1.setOnClickListener(mListener);
        seekBar_t2.setOnClickListener(mListener);
        seekBar_t3.setOnClickListener(mListener);
        seekBar_t4.setOnClickListener(mListener);
        seekBar_t5.setOnClickListener(mListener);

        //默认设置为点2
        seekBar_t2.performClick();
    }



    public void setCallBack(SeekBarCallBack callback) {
        this.callback = callback;
    }
}
