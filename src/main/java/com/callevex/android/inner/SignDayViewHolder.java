/*
 * Binds one UserSignDay to a cell. A done day shows the done group, and any other day shows the
 * normal group with its icon loaded as a forever-looping GIF from the host icon URL. In both
 * states the cell is disabled and its label is filled from the the_day_index_tip format with the
 * day index.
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

public final class SignDayViewHolder extends ActivityBoundViewHolder {
    public SignDayViewHolder(LayoutInflater inflater, int layoutId) {
        super(inflater, layoutId);
    }

    @Override
    public final void drawData(Object o) {
        // A non-UserSignDay argument fails at the cast with ClassCastException, and a null one
        // throws at the parameter check.
        UserSignDay t = (UserSignDay) o;
        Intrinsics.checkNotNullParameter(t, "t");
        ViewGroup normalContent = (ViewGroup) this.itemView.findViewById(R.id.sign_normal_content);
        ViewGroup doneContent = (ViewGroup) this.itemView.findViewById(R.id.sign_done_content);
        ImageView iconView = (ImageView) this.itemView.findViewById(R.id.sign_normal_icon_iv);
        TextView dayText = (TextView) this.itemView.findViewById(R.id.day_sign_text);
        // INVISIBLE keeps the hidden group's space, so the cell layout does not shift between
        // states.
        if (t.getDone()) {
            normalContent.setVisibility(View.INVISIBLE);
            doneContent.setVisibility(View.VISIBLE);
        } else {
            normalContent.setVisibility(View.VISIBLE);
            doneContent.setVisibility(View.INVISIBLE);
            // The icon is loaded only in the not-done branch. A recycled cell that becomes done
            // keeps whatever image its icon view last held, hidden inside the invisible group.
            ImageLoader.Companion.loadImageOnGifLoopForever(iconView, t.getHostIconUrl());
        }

        this.itemView.setEnabled(false);
        // Arrays.copyOf on the one-element array passes the day index as the single format
        // argument; index 3 fills the first placeholder with 3. String.format uses the default
        // locale.
        dayText.setText((CharSequence) String.format(ResourceUtils2.getString2(R.string.the_day_index_tip), Arrays.copyOf(new Object[]{Integer.valueOf(t.getDayIndex())}, 1)));
    }
}
