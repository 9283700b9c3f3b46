/*
 * Turns a long click on a closed SwipeLayout row into its parent list's own item long-press. It
 * looks up the row's position in the parent AdapterView, then calls AbsListView's performLongPress
 * by reflection. If that call throws, it calls the list's OnItemLongClickListener directly and
 * gives haptic feedback when that listener reports the press handled. Every path returns true, so
 * the long click is always reported as consumed.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;

import java.lang.reflect.Method;

public final class SwipeLongClickListener implements View.OnLongClickListener {
    public final SwipeLayout  layout;

    public SwipeLongClickListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onLongClick(View v) {
        int ignored=SwipeLayout.A;
        // Only a closed row forwards the press; an open row or a row outside an AdapterView just
        // consumes it.
        if(layout.getOpenStatus()== OpenState.Close){
            ViewParent parent =layout.getParent();
            if (parent instanceof AdapterView) {
                AdapterView listView = (AdapterView)parent;
                int position = listView.getPositionForView(layout);
                long itemId;
                // getPositionForView returns -1 when the row isn't a current child of the list,
                // and then nothing is forwarded.
                if (position != -1) {
                    itemId = listView.getItemIdAtPosition(position);
                    try {
                        // AbsListView keeps performLongPress hidden, so it is reached by reflection
                        Method method = AbsListView.class.getDeclaredMethod("performLongPress", View.class, int.class, long.class);
                        // The method isn't public, so without this invoke throws
                        // IllegalAccessException and the catch branch runs instead.
                        method.setAccessible(true);
                        // A parent AdapterView that isn't an AbsListView makes invoke throw
                        // IllegalArgumentException, which also lands in the fallback below.
                        Object result = method.invoke(listView, layout, position, itemId);
                        ((Boolean)result).getClass();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        boolean handler = false;
                        if (listView.getOnItemLongClickListener() != null) {
                            handler = listView.getOnItemLongClickListener().onItemLongClick(listView, layout, position, itemId);
                        }

                        if (handler) {
                            // Feedback constant 0 is HapticFeedbackConstants.LONG_PRESS.
                            listView.performHapticFeedback(0);
                        }

                        return true;
                    }
                }
            }
            return  true;
        }
        return  true;
    }
}
