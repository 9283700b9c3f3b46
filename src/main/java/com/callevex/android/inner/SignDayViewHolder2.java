/*
 * Binds one UserSignDay to a list item. A finished day shows the done content; an unfinished day
 * shows the normal content, with the host icon loaded as an endlessly looping GIF. Every item gets
 * a formatted day label and is disabled.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.brinotia.pieces.R;

import java.util.Arrays;

public final class SignDayViewHolder2 extends ActivityBoundViewHolder {

    @Override
    public final void drawData(Object data) {
        UserSignDay signDay = (UserSignDay) data;
        // Throws if the bound item is null; "t" is the parameter name reported in that exception.
        Intrinsics.checkNotNullParameter(signDay, "t");
        View normalRoot = (ViewGroup) itemView.findViewById(R.id.sign_normal_content);
        View doneRoot = (ViewGroup) itemView.findViewById(R.id.sign_done_content);
        ImageView iconView = itemView.findViewById(R.id.sign_normal_icon_iv);
        TextView dayTextView = itemView.findViewById(R.id.day_sign_text);
        if (signDay.getDone()) {
            // 已经签到完成
            normalRoot.setVisibility(View.INVISIBLE);
            doneRoot.setVisibility(View.VISIBLE);
        } else {
            normalRoot.setVisibility(View.VISIBLE);
            doneRoot.setVisibility(View.INVISIBLE);

            ImageLoader.Companion loaderCompanion = ImageLoader.Companion;
            Intrinsics.checkNotNull(iconView);
            loaderCompanion.loadImageOnGifLoopForever(iconView, signDay.getHostIconUrl());
        }

        // Disabled in both branches, so the item does not respond to clicks or presses.
        this.itemView.setEnabled(false);
        // The day index is the only format argument, so the the_day_index_tip string is expected
        // to hold one placeholder.
        String format = String.format(
                ResourceHelper.Companion.getString2(R.string.the_day_index_tip),
                Arrays.copyOf(new Object[]{signDay.getDayIndex()}, 1)
        );
        dayTextView.setText(format);
    }

    public SignDayViewHolder2(LayoutInflater inflater, int layoutId) {
        super(inflater, layoutId);
    }

}
