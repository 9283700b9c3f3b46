/*
 * Gives a list view one header per weekday, starting at a chosen first day. getItem and getView
 * both shift each position by that day and wrap once past the week's maximum, and getView reuses
 * one Calendar to read the header names.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.pieces.R;

import java.util.Calendar;
import java.util.Locale;

public final class DayOfWeekAdapter extends BaseAdapter {
    public final Calendar calendar;
    public final int firstDayOfWeek;
    public final int maxDaysInWeek;

    public DayOfWeekAdapter() {
        Calendar calendar = CalendarFactory.newCalendar(null);
        this.calendar = calendar;
        // The largest DAY_OF_WEEK value, which also serves as the item count.
        this.maxDaysInWeek = calendar.getMaximum(7);
        this.firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public DayOfWeekAdapter(int firstDayOfWeek) {
        Calendar calendar = CalendarFactory.newCalendar(null);
        this.calendar = calendar;
        this.maxDaysInWeek = calendar.getMaximum(7);
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public final int getCount() {
        return this.maxDaysInWeek;
    }

    @Override
    public final Object getItem(int i) {
        int i2 = this.maxDaysInWeek;
        if (i >= i2) {
            return null;
        }
        // With first day 2 and maximum 7, position 6 gives 8, which wraps to 1; positions at or
        // past the count return null.
        int i3 = i + this.firstDayOfWeek;
        if (i3 > i2) {
            return Integer.valueOf(i3 - i2);
        }
        return Integer.valueOf(i3);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        int i2 = this.maxDaysInWeek;
        int i3 = i + this.firstDayOfWeek;
        if (i3 > i2) {
            i3 -= i2;
        }
        Calendar calendar = this.calendar;
        // The shared calendar is moved to this day before each name lookup. Style 4 is
        // NARROW_FORMAT in the view's locale and is used for the text; style 2, LONG, in the
        // default locale fills the description.
        calendar.set(7, i3);
        textView.setText(calendar.getDisplayName(7, 4, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
