/*
 * Drives RecyclerView drag reordering for ItemTouchHelper and forwards each gesture step to an
 * OnItemPositionListener. Selection reports the start position, each move over another item
 * reports one or two swaps, and clearView reports the stop and resets the dragged view. In a
 * TwoDimenShowActivity, only drags between even positions are reported, as paired swaps; elsewhere
 * every move is a single swap. Drags start on long press, and swiping is switched off.
 */
package com.brinotia.threedimen.proxy;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;
import com.brinotia.threedimen.TwoDimenShowActivity;


public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemPositionListener mItemPositionListener;
    private Context mContext;

    public MyItemTouchHelperCallback(OnItemPositionListener itemMoveListener, Context context) {
        this.mItemPositionListener = itemMoveListener;
        mContext = context;
    }

    /**
     * 当被长按选中时
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 非空闲状态
        if (actionState != 0) {
            // Any non-idle state, drag or swipe, reports the held item's current layout position.
            mItemPositionListener.onItemSwapStart(viewHolder.getLayoutPosition());
        }
    }

    /**
     * 设置支持的Touch的方向。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        // Flag bits are UP 1, DOWN 2, LEFT 4 and RIGHT 8, so 15 covers all four directions, 12
        // covers left and right, and 3 covers up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 允许上下左右的拖动
            dragFlags = 15;
        } else {
            // 只允许左右的拖动
            dragFlags = 12;
            // 允许上下的滑动
            swipeFlags = 3;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 是否支持长按拖动，这里选择true，支持。
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 当长按拖动item时回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // 获取开始和结束的位置，根据这两个值进行数据交换。
        int from = srcHolder.getLayoutPosition();
        int to = targetHolder.getLayoutPosition();

        if(mContext instanceof TwoDimenShowActivity) {
            // Example: dragging from 4 onto 2 reports swap(2, 3) then swap(4, 2); dragging from 2
            // onto 4 reports swap(3, 4) then swap(2, 4). If either position is odd nothing is
            // reported, yet true is still returned.
            if (from > to) {
                if(from % 2 == 0 && to % 2 == 0) {
                    mItemPositionListener.onItemSwap(to,to + 1); // 后退时,被颠倒的值往前移
                    mItemPositionListener.onItemSwap(from, to); // 这里进行数据颠倒位置
                }
            } else {
                if(from % 2 == 0 && to % 2 == 0) {
                    mItemPositionListener.onItemSwap(to - 1, to); // 前进时,被颠倒的值往后移
                    mItemPositionListener.onItemSwap(from, to); // 这里进行数据颠倒位置
                }
            }
        } else {
            mItemPositionListener.onItemSwap(from, to);
        }
        return true;
    }

    /**
     * 当滑动时
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mItemPositionListener.onItemMoved(viewHolder.getLayoutPosition());
    }

    /**
     * 当动画结束时
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // super is not called, so the stop is reported first and the view reset below is done here
        // instead.
        mItemPositionListener.onItemSwapStop();
		View itemView = viewHolder.itemView;

        // Original previous elevation is restored which was stored previously.
		final Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
		if (tag instanceof Float) {
		    float elevation = (Float) tag;
		    ViewCompat.setElevation(itemView, elevation);
		}
		// Clearing the tag keeps a stale elevation from being restored on a later drag.
		itemView.setTag(R.id.item_touch_helper_previous_elevation, null);

		itemView.setTranslationX(0);
		itemView.setTranslationY(0);
    }

}
