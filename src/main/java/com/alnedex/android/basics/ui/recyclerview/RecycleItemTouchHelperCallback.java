/*
 * Adapts ItemTouchHelper's drag and swipe callbacks to an OnItemTouchCallbackListener, so the
 * listener decides what may move and receives the events. The global drag and swipe switches are
 * read once, at construction. Per-item drag permission is asked for again in getMovementFlags and
 * stored in a field that isLongPressDragEnabled then reads. A move is allowed only when both
 * positions permit dragging and the listener accepts it. Selection, clear and moved events are
 * forwarded after the base behavior, and drawing falls back to the default unless the listener
 * handles it.
 */
package com.alnedex.android.basics.ui.recyclerview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    
    private OnItemTouchCallbackListener listener;
    /**
     * Read only once, in the constructor, so later changes in the listener's answers are not seen.
     */
    private boolean isLongPressEnabled;
    private boolean isItemSwipeEnabled;
    /**
     * Starts true so dragging is not blocked before any item has been queried; it holds the answer
     * for the last holder passed to getMovementFlags, not one value per item.
     */
    private boolean currentPositionLongPressEnabled = true;
    
    public RecycleItemTouchHelperCallback(OnItemTouchCallbackListener listener) {
        if (listener == null) {
            throw new NullPointerException("OnItemTouchCallbackListener is null");
        }
        this.listener = listener;
        isLongPressEnabled = listener.isLongPressDragEnabled();
        isItemSwipeEnabled = this.listener.isItemViewSwipeEnabled();
        
    }
    
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Can be RecyclerView.NO_POSITION (-1) for a holder that is not bound; it is passed to the
        // listener unchanged.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (isLongPressEnabled) {
            currentPositionLongPressEnabled = listener.currentPositionLongPressEnabled(adapterPosition);
        }
        
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first. A grid allows
        // dragging in all four directions and no swiping.
        if (layoutManager instanceof GridLayoutManager) {
            //网格布局
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            //线性布局
            int dragFlag = 0;
            int swipeFlag = 0;
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Horizontal lists drag along the row and swipe across it, up or down. Vertical lists
            // drag up or down and swipe only to the left, giving drag UP|DOWN and swipe LEFT.
            if (orientation == RecyclerView.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == RecyclerView.VERTICAL) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT;
            }
            return makeMovementFlags(dragFlag, swipeFlag);
        }
        // Any other layout manager, or none, gets 0, which disables both drag and swipe.
        return 0;
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        listener.onSelectedChanged(viewHolder, actionState);
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.clearView(recyclerView, viewHolder);
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Short-circuits, so listener.onMove runs only if both positions allow dragging; returning
        // true tells ItemTouchHelper that the move happened, and it then calls onMoved.
        return listener.currentPositionLongPressEnabled(fromPosition) && listener.currentPositionLongPressEnabled(toPosition)
                && listener.onMove(fromPosition, toPosition);
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the position is passed on; the swipe direction is dropped.
        listener.onSwiped(viewHolder.getAdapterPosition());
    }
    
    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        listener.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }
    
    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging needs both the global switch and the answer cached for the most recently
        // queried position.
        return isLongPressEnabled && currentPositionLongPressEnabled;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemSwipeEnabled;
    }
    
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // If the listener returns true, the default drawing, which shifts the item by dX and dY,
        // is skipped.
        boolean _result = listener.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (!_result) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
    
    public interface OnItemTouchCallbackListener {
        /**
         * 是否开启拖拽功能
         *
         * @return if return false
         * will be disable to drag and drop all item
         */
        boolean isLongPressDragEnabled();
        
        /**
         * 是否开启滑动功能
         *
         * @return if return false
         * will be disable all item sliding function
         */
        boolean isItemViewSwipeEnabled();
        
        /**
         * 当前位置是否开启拖拽模式
         */
        boolean currentPositionLongPressEnabled(int position);
        
        /**
         * 当Item被选择时回调
         */
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
        
        /**
         * 清除当前操作
         */
        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        
        /**
         * Item 拖拽后回调
         *
         * @return 返回结果为是否有改变
         */
        boolean onMove(int fromPos, int toPos);
        
        
        /**
         * item被移动后回调
         */
        void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y);
        
        /**
         * Item 滑动后回调
         */
        void onSwiped(int pos);
        
        /**
         * 重绘子项
         *
         * @return true if the drawing was handled and the default drawing is skipped
         */
        boolean onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
    }
}
