/*
 * Adds pull-to-refresh to a FrameLayout. A Compose indicator child is added in init, and a
 * downward drag shifts every other child by translationY while the indicator shows progress.
 * dispatchTouchEvent records the down point and, on a move, treats the gesture as a pull when it
 * is past the touch slop, more vertical than horizontal, and no content can scroll up. On the
 * first pull move it sends children a single cancel, then drives dragBy. On release, onTouchEvent
 * starts a refresh if the offset reached the threshold and a listener is set; otherwise it resets.
 * Offset and refreshing state are Compose states, so the indicator recomposes on its own, and
 * while refreshing the content stays at the threshold until setRefreshing(false).
 */
package com.alnedex.android.page.main.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.callevex.android.inner.VectorUtils
import com.callevex.android.inner.drawProgressBar
import kotlin.math.abs
import kotlin.math.min

/**
 * 舞台区局部下拉刷新 FrameLayout：下拉时平移子内容并显示顶部指示器。
 */
class StagePullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** 下拉指示器。 */
    private var indicatorView: ComposeView? = null

    /**
     * refreshThreshold, maxDragDistance and touchSlop are all in pixels and are set once in init.
     */
    private var refreshThreshold: Float = 0f
    private var maxDragDistance: Float = 0f
    private var touchSlop: Float = 0f

    private var onRefreshListener: (() -> Unit)? = null
    private var onRefreshDragStateChangedListener: ((Boolean) -> Unit)? = null
    /**
     * When set, it alone decides whether a pull may start, and the child scan is skipped.
     */
    private var canContentScrollUpProvider: (() -> Boolean)? = null
    private val _refreshing = mutableStateOf(false)
    private val _dragOffset = mutableStateOf(0f)

    private var downX = 0f
    private var downY = 0f
    /**
     * True from the move that starts a pull until up or cancel; changes are reported through
     * setDragging.
     */
    private var dragging = false

    init {
        val density = resources.displayMetrics.density
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        // At density 3 the threshold is 240 px and the largest drag is 360 px.
        refreshThreshold = 80f * density
        maxDragDistance = 120f * density

        // The indicator is added first, so it sits below the content until updateIndicator brings
        // it to the front.
        indicatorView = VectorUtils.createComposeView(context, { drawIndicator() }).apply {
            visibility = GONE
            isClickable = false
        }
        addView(
            indicatorView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }

    @Composable
    fun drawIndicator() {
        val dragOffset = _dragOffset.value
        val refreshing = _refreshing.value

        // Progress is offset over threshold, clamped: an offset of 120 with a threshold of 240
        // gives 0.5; while refreshing it is held at 1.
        val progress = if (refreshing) 1f else (dragOffset / refreshThreshold).coerceIn(0f, 1f)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            drawProgressBar(progress, null, dragOffset)
        }
    }

    /** 判断 [view] 的内容能否继续向上滚动。 */
    private fun canChildScrollUp(view: View): Boolean {
        // For a RecyclerView the check uses the first visible item: it counts as at the top only
        // when that position is 0 and the item's top is at or below paddingTop. A staggered grid
        // uses the smallest first position across spans, and unknown cases fall back to
        // canScrollVertically(-1).
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager ?: return view.canScrollVertically(-1)
            val firstPosition = when (layoutManager) {
                is StaggeredGridLayoutManager ->
                    layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: -1
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                else -> -1
            }
            if (firstPosition == -1) return view.canScrollVertically(-1)
            val firstView = layoutManager.findViewByPosition(firstPosition)
                ?: return view.canScrollVertically(-1)
            // Example: first position 0 with top 10 and paddingTop 0 returns false, so a pull may
            // start.
            return !(firstPosition <= 0 && firstView.top >= view.paddingTop)
        }
        // Other views are checked themselves, then each visible child is checked recursively, so
        // any nested scrollable view that is not at its top blocks the pull.
        if (view.canScrollVertically(-1)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.visibility == VISIBLE && canChildScrollUp(child)) {
                    return true
                }
            }
        }
        return false
    }

    private fun hasScrollableChild(): Boolean {
        canContentScrollUpProvider?.let { return it() }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The indicator is skipped because it is not content.
            if (child === indicatorView) continue
            if (child.visibility == VISIBLE && canChildScrollUp(child)) {
                return true
            }
        }
        return false
    }

    private fun setDragging(value: Boolean) {
        // The listener fires only on a real change, not on every move.
        if (dragging == value) return
        dragging = value
        onRefreshDragStateChangedListener?.invoke(value)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 忽略子 View 的禁止拦截请求，保证下拉手势始终能被拦截。
        super.requestDisallowInterceptTouchEvent(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                setDragging(false)
                // A new touch during a refresh starts from the threshold, so the content does not
                // jump back to 0.
                _dragOffset.value = if (_refreshing.value) refreshThreshold else 0f
                translateChildren(_dragOffset.value)
            }

            MotionEvent.ACTION_MOVE -> {
                // dy is measured from the down point, not from the last move, so dragBy always
                // gets the total distance.
                val dy = ev.y - downY
                val dx = ev.x - downX
                if (dy > touchSlop && dy > abs(dx) && !hasScrollableChild()) {
                    setDragging(true)
                    dragBy(dy)
                    return true
                }
            }

            // An up or cancel that reaches here is not a pull, so the offset is reset; during a
            // refresh it goes back to the threshold.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
                -> resetDrag()
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                setDragging(false)
                _dragOffset.value = if (_refreshing.value) refreshThreshold else 0f
                translateChildren(_dragOffset.value)
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                val dx = ev.x - downX
                val canDrag = dy > touchSlop && dy > abs(dx) && !hasScrollableChild()

                // Once dragging, every later move goes to dragBy and not to the children, even if
                // the finger moves back up.
                if (dragging || canDrag) {
                    if (!dragging) {
                        // On the first pull move the children get a copy of the event marked
                        // ACTION_CANCEL, so they drop any press or scroll they had started.
                        val cancel = MotionEvent.obtain(ev)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        super.dispatchTouchEvent(cancel)
                        cancel.recycle()
                    }
                    setDragging(true)
                    dragBy(dy)
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL,
                -> {
                // While dragging, cancel and up go to this view's own onTouchEvent; the children
                // already had their cancel.
                if (dragging) {
                    onTouchEvent(ev)
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    onTouchEvent(ev)
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Moves reach here only when this view is the touch target; they are ignored while
                // refreshing.
                if (dragging && !_refreshing.value) {
                    dragBy(ev.y - downY)
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                // With a threshold of 240, letting go at 250 starts a refresh, but letting go at
                // 200 resets. No refresh starts without a listener.
                val shouldRefresh = _dragOffset.value >= refreshThreshold
                setDragging(false)
                if (shouldRefresh && !_refreshing.value && onRefreshListener != null) {
                    setRefreshing(true)
                    onRefreshListener?.invoke()
                } else {
                    resetDrag()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                setDragging(false)
                resetDrag()
                return true
            }
        }
        // Returning true for every action, ACTION_DOWN included, makes this view take the rest of
        // any gesture that no child consumes.
        return true
    }

    private fun dragBy(dy: Float) {
        // A negative dy clamps to 0 and the offset follows the finger 1:1 up to the limit: dy 500
        // with a limit of 360 gives 360.
        val newOffset = min(if (dy < 0) 0f else dy, maxDragDistance)
        _dragOffset.value = newOffset
        translateChildren(newOffset)
        updateIndicator()
    }

    /**
     * 设置刷新态；刷新中内容停在刷新阈值处，结束后复位。
     */
    fun setRefreshing(refreshing: Boolean) {
        _refreshing.value = refreshing
        // Turning refresh on pins the content at the threshold; turning it off drops it to 0 at
        // once, with no animation.
        _dragOffset.value = if (refreshing) refreshThreshold else 0f
        translateChildren(_dragOffset.value)
        updateIndicator()
    }

    /** 下拉松手后收起指示条但不触发刷新。 */
    fun resetDrag() {
        // While refreshing the content returns to the threshold, so only setRefreshing(false) can
        // lower it further.
        if (_refreshing.value) {
            // Re-applying the refresh state puts the offset back at the threshold and keeps the
            // indicator shown.
            setRefreshing(true)
            return
        }
        _dragOffset.value = 0f
        translateChildren(0f)
        updateIndicator()
    }

    /** 由外部判断内容能否继续上滑；设置后替代对子 View 的检查。 */
    fun setCanContentScrollUpProvider(provider: (() -> Boolean)?) {
        canContentScrollUpProvider = provider
    }

    /**
     * 将除指示器外的子 View 整体下移 [off] 像素。
     */
    private fun translateChildren(off: Float) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === indicatorView) continue
            // translationY moves only the drawing and touch position, so the children are not laid
            // out again.
            child.translationY = off
        }
    }

    /** 根据刷新态与下拉距离更新指示器可见性，并将其置于最上层。 */
    private fun updateIndicator() {
        val isRefreshing = _refreshing.value
        val anyDrag = _dragOffset.value > 0
        indicatorView?.visibility = if (isRefreshing || anyDrag) VISIBLE else GONE
        // Bringing the indicator to the front on every update keeps it drawn above the shifted
        // content.
        indicatorView?.bringToFront()
    }

    fun setOnRefreshListener(listener: (() -> Unit)?) {
        onRefreshListener = listener
    }

    fun setOnRefreshDragStateChangedListener(listener: ((Boolean) -> Unit)?) {
        onRefreshDragStateChangedListener = listener
    }
}
