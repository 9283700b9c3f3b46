/*
 * Handles taps on five tabs identified by the view tag strings "1" to "5". A tap resets all five
 * labels to black, colours the chosen one with the highlight colour, moves progressBar to 0, 25,
 * 50, 75 or 100 and sets seekBar.maxProgress to 50, 64, 75, 90 or 100. The new maximum is then
 * copied into the AISkitSettingActivity reached through the seek bar's callback, followed by a
 * call to onMaxProgressChanged.
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnedex.android.page.stage.ui.create.common.dialog.MySeekBar;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;

public final class SkitTabClickListener implements View.OnClickListener {
    public final MySeekBar seekBar;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;
    public final SeekBar progressBar;

    public SkitTabClickListener(MySeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, SeekBar seekBar2) {
        this.seekBar = seekBar;
        this.tabOne = textView;
        this.tabTwo = textView2;
        this.tabThree = textView3;
        this.tabFour = textView4;
        this.tabFive = textView5;
        this.progressBar = seekBar2;
    }

    @Override
    public final void onClick(View view) {
        // Precondition: the tapped view's tag is a String; a null tag makes the equals calls below
        // throw NullPointerException.
        String str = (String)view.getTag();
        this.tabOne.setTextColor(Color.parseColor("#000000"));
        this.tabTwo.setTextColor(Color.parseColor("#000000"));
        this.tabThree.setTextColor(Color.parseColor("#000000"));
        this.tabFour.setTextColor(Color.parseColor("#000000"));
        this.tabFive.setTextColor(Color.parseColor("#000000"));
        // An unknown tag leaves every label black and maxProgress unchanged, yet the current
        // maxProgress is still sent to the activity.
        if (str.equals("1")) {
            this.tabOne.setTextColor(Color.parseColor("#25C264"));
            this.progressBar.setProgress(0);
            this.seekBar.maxProgress = 50;
        } else if (str.equals("2")) {
            this.tabTwo.setTextColor(Color.parseColor("#25C264"));
            this.progressBar.setProgress(25);
            this.seekBar.maxProgress = 64;
        } else if (str.equals("3")) {
            this.tabThree.setTextColor(Color.parseColor("#25C264"));
            this.progressBar.setProgress(50);
            this.seekBar.maxProgress = 75;
        } else if (str.equals("4")) {
            this.tabFour.setTextColor(Color.parseColor("#25C264"));
            this.progressBar.setProgress(75);
            this.seekBar.maxProgress = 90;
        } else if (str.equals("5")) {
            this.tabFive.setTextColor(Color.parseColor("#25C264"));
            this.progressBar.setProgress(100);
            this.seekBar.maxProgress = 100;
        }
        PlaceholderInterface placeholderInterface = this.seekBar.callback;
        // With no callback set, the tab change stays within these views.
        if (placeholderInterface == null) {
            return;
        }
        int maxProgress = this.seekBar.maxProgress;
        // The callback must be a SwitchDelegate whose target is the activity; any other type
        // throws ClassCastException.
        AISkitSettingActivity aISkitSettingActivity = (AISkitSettingActivity)((SwitchDelegate)placeholderInterface).target;
        aISkitSettingActivity.maxProgress = maxProgress;
        aISkitSettingActivity.onMaxProgressChanged();
    }
}
