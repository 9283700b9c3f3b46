/*
 * Supplies a ViewPager with one tab page per entry in TEXTS, three in all: each page is inflated
 * from the tab layout, labelled with its string, tagged with its position and added to the pager's
 * container, and destroyItem removes it again. The first container handed to instantiateItem is
 * kept so getPageWidth can log its child count together with current, which the constructor sets.
 */
package com.alnedex.android.page.stage.ui.main.audio.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.alnedex.android.page.stage.R;

public class AudioTabAdapter extends PagerAdapter {

    public static final int FIRST=0;
    public static final int SECOND=1;
    ViewGroup container;

    /**
     * The strings are resolved once, when the class is initialised, and getCount returns this
     * array's length, so its order and size fix the page positions.
     */
    private static final String[] TEXTS=new String[]{
            ResourcesUtil.Companion.getString(R.string.sound_effect) ,
            ResourcesUtil.Companion.getString(R.string.user_record),
            ResourcesUtil.Companion.getString(R.string.more_audio_setting)};

    public int current=0;

    public AudioTabAdapter(int current) {
        this.current = current;
    }

    @Override
    public int getCount() {
        return TEXTS.length;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(this.container==null)
            this.container=container;
        Log.i("SampleAdapter" , "instantiateItem position:"+position+" container:"+container);
        View view = View.inflate(container.getContext(), R.layout.item_audio_tab, null);
        TextView audioTab = view.findViewById(R.id.aduio_tab_item_tv);
        audioTab.setText(TEXTS[position]);
        // The tag holds the same index as position, 0 to 2 here.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        Log.i("SampleAdapter" , "getPageWidth position:"+super.getPageWidth(position)+" container:"
                +container.getChildCount()+" current:"+current);

        return super.getPageWidth(position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(object!=null&&object instanceof View)
        container.removeView((View) object);
    }

    public void chage (int position){
    }

}
