/*
 * One Runnable type that runs a different deferred job depending on kind, casting target to the
 * type that kind expects; a mismatched pair fails with ClassCastException. The two-argument
 * constructor takes any target and kind, while the Banner constructor fixes kind 4 and holds the
 * banner only weakly. Several jobs post this same instance again (kinds 3 and 13 on the next
 * animation frame, kind 24 after 500 ms, kind 19 by resubmitting itself after a failure), so one
 * object can drive a repeating loop until its stop condition holds. Any kind outside 0 to 27
 * finishes the ActivityHolder's activity.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayResultActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.alnedex.android.direct.service.service.bone.action.extraction.BoneActionExtractionService;
import com.alnedex.android.media.video.player.VideoPlayerView;
import com.jme3.app.AndroidHarness;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The weak reference lets the banner be collected while this task is still queued; kind 4 then
     * gets null and does nothing.
     */
    public TaskRunnable5(Banner banner) {
        this.kind = 4;
        this.target = new WeakReference(banner);
    }

    @Override
    public final void run() {
        // Shared scratch variables: action holds the replayed motion action or the scroll delta,
        // i3 is the mouse flag in kind 1 and the zero written back in kind 12, and j holds elapsed
        // or start times in kinds 13 and 19.
        int action;
        int i2 = this.kind;
        int i3 = 0;
        long j = 0;
        switch (i2) {
            case 0:
                // The grace flag is cleared before gcFragments is called.
                FragmentStore fragmentStore = (FragmentStore) this.target;
                fragmentStore.mIsInGracePeriod = false;
                fragmentStore.gcFragments();
                return;
            case 1:
                ComposeViewWrapper composeViewWrapper = (ComposeViewWrapper) this.target;
                // Removes any other pending post of this same runnable, so only the current replay
                // runs.
                composeViewWrapper.removeCallbacks(this);
                MotionEvent motionEvent = composeViewWrapper.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                    if (motionEvent.getToolType(0) == 3) {
                        i3 = 1;
                    }
                    int actionMasked = motionEvent.getActionMasked();
                    // A mouse stops being replayed after ACTION_UP (1) or ACTION_HOVER_EXIT (10);
                    // other tools stop only after ACTION_UP.
                    if (i3 != 0 ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        // Hover enter or move (9 or 7) is replayed as ACTION_HOVER_MOVE (7) and
                        // anything else as ACTION_MOVE (2); for example, a finger whose last event
                        // was ACTION_DOWN gets an ACTION_MOVE at lastPosition.
                        int i4 = (actionMasked == 7 || actionMasked == 9) ? 7 : 2;
                        ComposeViewWrapper composeViewWrapper3 = (ComposeViewWrapper) this.target;
                        action = i4;
                        composeViewWrapper3.dispatchTouch(motionEvent, action, composeViewWrapper3.lastPosition, false);
                    }
                }
                return;
            case 2:
                // The harness is the click listener for both the Yes and the No button.
                AndroidHarness androidHarness = (AndroidHarness) this.target;
                new AlertDialog.Builder(androidHarness).setTitle(androidHarness.k).setPositiveButton("Yes", androidHarness).setNegativeButton("No", androidHarness).setMessage(androidHarness.l).create().show();
                return;
            case 3:
                AutoScrollTouchListener autoScrollTouchListener = (AutoScrollTouchListener) this.target;
                ScrollTargetView scrollTargetView = autoScrollTouchListener.target;
                ScrollState scrollState = autoScrollTouchListener.scrollState;
                // When scrolling is off, the task returns without posting itself again, which ends
                // the loop.
                if (autoScrollTouchListener.scrolling) {
                    // The first frame after activation restarts the clock: start and last time
                    // become now, end time -1 keeps the timeout check below off, and progress is
                    // set to 0.5.
                    if (autoScrollTouchListener.active) {
                        autoScrollTouchListener.active = false;
                        long currentTimeMalish = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = currentTimeMalish;
                        scrollState.endTime = -1L;
                        scrollState.lastTime = currentTimeMalish;
                        scrollState.progress = 0.5f;
                    }
                    // Stops once endTime is set and now is past endTime plus duration, or once the
                    // listener reports that no further scrolling is possible.
                    if ((scrollState.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState.endTime + scrollState.duration) || !autoScrollTouchListener.canScrollFurther()) {
                        autoScrollTouchListener.scrolling = false;
                        return;
                    }
                    // Sends one synthetic ACTION_CANCEL (3) to the view so it ends its current
                    // gesture while the list scrolls.
                    if (autoScrollTouchListener.pointerDown) {
                        autoScrollTouchListener.pointerDown = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollTargetView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // lastTime is 0 only if the timing block above never ran, so no delta can be
                    // computed.
                    if (scrollState.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolation = scrollState.computeCurve(currentTimeMillis);
                    // f = 4x minus 4x squared: it is 0 at x = 0 and x = 1 and peaks at 1.0 when x
                    // = 0.5.
                    float f = (-4.0f * interpolation * interpolation) + (4.0f * interpolation);
                    long j2 = currentTimeMillis - scrollState.lastTime;
                    scrollState.lastTime = currentTimeMillis;
                    // The delta is elapsed ms times f times scale; for example, 16 ms × 1.0 × 2
                    // gives 32 px.
                    action = (int) (((float) j2) * f * scrollState.scale);
                    autoScrollTouchListener.listView.scrollListBy(action);
                } else {
                    return;
                }
                WeakHashMap viewMap = ViewCompat.viewMap;
                // Runs again on the next animation frame.
                scrollTargetView.postOnAnimation(this);
                return;
            case 4:
                Banner banner = (Banner) ((WeakReference) this.target).get();
                // The job works only while h is true; a collected banner ends it silently.
                if (banner != null && banner.h) {
                    int itemCount = banner.getItemCount();
                    // Returning on zero items avoids a modulo by zero below.
                    if (itemCount == 0) {
                        return;
                    }
                    // Wraps back to the first item: with 5 items and current item 4, (4 + 1) % 5 =
                    // 0.
                    int currentItem = (banner.getCurrentItem() + 1) % itemCount;
                    banner.getViewPager2().c(currentItem, true);
                    banner.postDelayed(banner.b, banner.i);
                    return;
                }
                return;
            case 5:
                BoneActionExtractionService boneActionExtractionService = (BoneActionExtractionService) this.target;
                // Starts the extraction coroutine for the service on the DispatcherSet.io
                // dispatcher.
                Compare.launch(DispatcherSet.io, null, new BoneActionExtractionCoroutine(boneActionExtractionService, null, 0), 3);
                return;
            case 6:
                SheetStateUpdater sheetStateUpdater = (SheetStateUpdater) this.target;
                // The post is marked as consumed before deciding what to do with pendingState.
                sheetStateUpdater.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetStateUpdater.behavior;
                DragHelper dragHelper = bottomSheetBehavior.M;
                // While M reports that it is still settling, pendingState goes back to
                // postStateUpdate instead of being applied now.
                if (dragHelper != null && dragHelper.isSettling()) {
                    sheetStateUpdater.postStateUpdate(sheetStateUpdater.pendingState);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.K(sheetStateUpdater.pendingState);
                    return;
                } else {
                    return;
                }
            case 7:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                // Notifies the dismiss listener with the fragment's dialog.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 8:
                ScrollTargetView scrollTargetView2 = (ScrollTargetView) this.target;
                // pendingDrawable is cleared first, so drawableStateChanged sees it as empty.
                scrollTargetView2.pendingDrawable = null;
                scrollTargetView2.drawableStateChanged();
                return;
            case 9:
                FastScroller fastScroller = (FastScroller) this.target;
                ValueAnimator valueAnimator = fastScroller.showHideAnimator;
                int i5 = fastScroller.animationState;
                // Animation state 1 cancels the running animator first, state 2 goes straight on,
                // and any other state leaves the scroller untouched.
                if (i5 != 1) {
                    if (i5 != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // Sets state 3 and animates from the current animated value down to 0 over 500 ms,
                // for example from 0.6 to 0, so an interrupted show does not jump.
                fastScroller.animationState = 3;
                Float f2 = (Float) valueAnimator.getAnimatedValue();
                valueAnimator.setFloatValues(f2.floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 10:
                ((androidx.fragment.app.b0) this.target).c();
                return;
            case 11:
                ((androidx.fragment.app.FragmentManager) this.target).x(true);
                return;
            case 12:
                // Adds up all twelve counters; nothing is written unless the total is positive.
                int i6 = IdentifierStats.oaidPart1 + IdentifierStats.oaidPart2 + IdentifierStats.oaidPart3 + IdentifierStats.oaidPart4;
                int vaidPart4 = IdentifierStats.vaidPart4;
                if (i6 + (IdentifierStats.vaidPart1 + IdentifierStats.vaidPart2 + IdentifierStats.vaidPart3 + vaidPart4) + (IdentifierStats.aaidPart1 + IdentifierStats.aaidPart2 + IdentifierStats.aaidPart3 + IdentifierStats.aaidPart4) > 0) {
                    ContentValues contentValues = new ContentValues();
                    // Each identifier value is built by buildId from its own four counters.
                    contentValues.put("oaid", IdentifierStats.buildId((IdentifierStats) this.target, IdentifierStats.oaidPart1, IdentifierStats.oaidPart2, IdentifierStats.oaidPart3, IdentifierStats.oaidPart4));
                    contentValues.put("vaid", IdentifierStats.buildId((IdentifierStats) this.target, IdentifierStats.vaidPart1, IdentifierStats.vaidPart2, IdentifierStats.vaidPart3, IdentifierStats.vaidPart4));
                    contentValues.put("aaid", IdentifierStats.buildId((IdentifierStats) this.target, IdentifierStats.aaidPart1, IdentifierStats.aaidPart2, IdentifierStats.aaidPart3, IdentifierStats.aaidPart4));
                    StatsProvider statsProvider = IdentifierStats.provider;
                    // getClass() acts as a null check, throwing NullPointerException when provider
                    // is null.
                    statsProvider.getClass();
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        // A failed insert is only logged; the counters below are reset either way.
                        try {
                            Log.d("VMS_SDK_DB", "insert:" + statsProvider.context.getContentResolver().bulkInsert(uri, new ContentValues[]{contentValues}));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // i3 is still 0 in this branch, so every counter goes back to zero.
                    IdentifierStats.aaidPart2 = i3;
                    IdentifierStats.aaidPart1 = i3;
                    IdentifierStats.vaidPart2 = i3;
                    IdentifierStats.vaidPart1 = i3;
                    IdentifierStats.oaidPart2 = i3;
                    IdentifierStats.oaidPart1 = i3;
                    IdentifierStats.aaidPart4 = i3;
                    IdentifierStats.aaidPart3 = i3;
                    IdentifierStats.vaidPart4 = i3;
                    IdentifierStats.vaidPart3 = i3;
                    IdentifierStats.oaidPart4 = i3;
                    IdentifierStats.oaidPart3 = i3;
                    return;
                }
                return;
            case 13:
                // Auto-scrolls the RecyclerView while the dragged holder sits past its edges;
                // without a holder the loop ends.
                DragScrollHelper dragScrollHelper = (DragScrollHelper) this.target;
                ScrollInterpolator scrollInterpolator = dragScrollHelper.interpolator;
                if (dragScrollHelper.holder != null) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // j is the time since this scroll began, or 0 when no scroll is running
                    // (scrollStartTime is Long.MIN_VALUE).
                    if (dragScrollHelper.scrollStartTime != Long.MIN_VALUE) {
                        j = currentTimeMillis2 - dragScrollHelper.scrollStartTime;
                    }
                    androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = dragScrollHelper.recyclerView.getLayoutManager();
                    // tempRect is created once and then reused for the decoration insets.
                    if (dragScrollHelper.tempRect == null) {
                        dragScrollHelper.tempRect = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(dragScrollHelper.holder.itemView, dragScrollHelper.tempRect);
                    int i9;
                    int i10 = 0;
                    if (layoutManager.canScrollHorizontally()) {
                        // i9 is the negative overshoot past the left padding when dragging left,
                        // or the positive overshoot past the right padding when dragging right,
                        // else 0; for example, touch x plus deltaX = 10, no inset, paddingLeft 16
                        // and deltaX -5 give -6.
                        int i11 = (int) (dragScrollHelper.lastTouchX + dragScrollHelper.deltaX);
                        i9 = (i11 - dragScrollHelper.tempRect.left) - dragScrollHelper.recyclerView.getPaddingLeft();
                        float f3 = dragScrollHelper.deltaX;
                        if (!(f3 < 0.0f) || i9 >= 0) {
                            if (!(f3 > 0.0f)) {
                                i9 = 0;
                            } else {
                                i9 = ((i11 + dragScrollHelper.holder.itemView.getWidth()) + dragScrollHelper.tempRect.right) - (dragScrollHelper.recyclerView.getWidth() - dragScrollHelper.recyclerView.getPaddingRight());
                                if (i9 <= 0) {
                                    i9 = 0;
                                }
                            }
                        }
                    } else {
                        i9 = 0;
                    }
                    if (layoutManager.canScrollVertically()) {
                        // The same rule, applied against the top and bottom padding, gives the
                        // vertical overshoot i10.
                        int i12 = (int) (dragScrollHelper.lastTouchY + dragScrollHelper.deltaY);
                        int paddingTop = (i12 - dragScrollHelper.tempRect.top) - dragScrollHelper.recyclerView.getPaddingTop();
                        float f4 = dragScrollHelper.deltaY;
                        if (!(f4 < 0.0f) || paddingTop >= 0) {
                            if (f4 > 0.0f) {
                                int height = (((i12 + dragScrollHelper.holder.itemView.getHeight()) + dragScrollHelper.tempRect.bottom) - (dragScrollHelper.recyclerView.getHeight() - dragScrollHelper.recyclerView.getPaddingBottom()));
                                if (height > 0) {
                                    i10 = height;
                                }
                            }
                        } else {
                            i10 = paddingTop;
                        }
                    }
                    // The interpolator turns each raw overshoot into a scroll amount that also
                    // depends on the elapsed time j.
                    if (i9 != 0) {
                        i9 = scrollInterpolator.interpolateOutOfBoundsScroll(dragScrollHelper.recyclerView, dragScrollHelper.holder.itemView.getWidth(), i9, dragScrollHelper.recyclerView.getWidth(), j);
                    }
                    if (i10 != 0) {
                        i10 = scrollInterpolator.interpolateOutOfBoundsScroll(dragScrollHelper.recyclerView, dragScrollHelper.holder.itemView.getHeight(), i10, dragScrollHelper.recyclerView.getHeight(), j);
                    }
                    // With no overshoot on either axis, the start time is reset and the task stops
                    // without posting itself again.
                    if (i9 == 0 && i10 == 0) {
                        dragScrollHelper.scrollStartTime = Long.MIN_VALUE;
                        return;
                    }
                    // The start time is recorded only on the first scrolling frame, so j keeps
                    // growing across frames.
                    if (dragScrollHelper.scrollStartTime == Long.MIN_VALUE) {
                        dragScrollHelper.scrollStartTime = currentTimeMillis2;
                    }
                    dragScrollHelper.recyclerView.scrollBy(i9, i10);
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = dragScrollHelper.holder;
                    if (holder != null) {
                        dragScrollHelper.updatePosition(holder);
                    }
                    // Pending scrollRunnable posts are removed before this instance is posted for
                    // the next frame.
                    dragScrollHelper.recyclerView.removeCallbacks(dragScrollHelper.scrollRunnable);
                    View recyclerView = dragScrollHelper.recyclerView;
                    WeakHashMap weakHashMap = ViewCompat.viewMap;
                    recyclerView.postOnAnimation(this);
                    return;
                }
                return;
            case 14:
                LazyValueHolder lazyValueHolder = (LazyValueHolder) this.target;
                Object pendingValue;
                // Swapping the value for UNINITIALIZED under the lock hands out each stored value
                // once; deliver runs after the lock is released.
                synchronized (lazyValueHolder.lock) {
                    pendingValue = lazyValueHolder.pendingValue;
                    lazyValueHolder.pendingValue = LazyValueHolder.UNINITIALIZED;
                }
                ((LazyValueHolder) this.target).deliver(pendingValue);
                return;
            case 15:
                ((Flusher) this.target).flush();
                return;
            case 16:
                ((PayResultActivity) this.target).finish();
                return;
            case 17:
                SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) this.target;
                // The keyboard is shown only when f is true, and f is then cleared so it is not
                // shown again until set.
                if (autoComplete.f) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.f = false;
                    return;
                }
                return;
            case 18:
                ((StaggeredGridLayoutManager) this.target).d();
                return;
            case 19:
                // Drains tasks until nextTask, called while holding the runner's monitor, returns
                // null.
                while (true) {
                    TaskRunner taskRunner = (TaskRunner) this.target;
                    TaskItem task;
                    synchronized (taskRunner) {
                        task = taskRunner.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    CollectionToArrayKt.checkNotNull(queue);
                    TaskRunner taskRunner2 = (TaskRunner) this.target;
                    Logger logger = TaskRunner.logger;
                    // Timing and the start and finish logs happen only when FINE logging is
                    // enabled; otherwise j is -1 and is not read.
                    boolean isLoggable = logger.isLoggable(Level.FINE);
                    if (isLoggable) {
                        j = System.nanoTime();
                        TaskLogging.log(task, queue, "starting");
                    } else {
                        j = -1;
                    }
                    try {
                        TaskRunner.runTask(taskRunner2, task);
                    } catch (Throwable th) {
                        try {
                            ((ThreadPoolExecutor) taskRunner2.backend.executor).execute(this);
                            throw th;
                        } finally {
                            if (isLoggable) {
                                TaskLogging.log(task, queue, "failed a run in ".concat(TaskLogging.formatNanos(System.nanoTime() - j)));
                            }
                        }
                    }
                    if (isLoggable) {
                        TaskLogging.log(task, queue, "finished run in ".concat(TaskLogging.formatNanos(System.nanoTime() - j)));
                    }
                }
            case 20:
                View imageView = ((TextInputLayout) this.target).c.g;
                // jumpDrawablesToCurrentState skips the drawable state animations that the click
                // would otherwise play.
                imageView.performClick();
                imageView.jumpDrawablesToCurrentState();
                return;
            case 21:
                ((Toolbar) this.target).v();
                return;
            case 22:
                ToolbarMenuHelper toolbarMenuHelper = (ToolbarMenuHelper) this.target;
                Window.Callback callback = toolbarMenuHelper.callback;
                // Item updates are suspended while the menu is rebuilt and resumed in finally,
                // even if a callback throws.
                Menu menu = toolbarMenuHelper.getMenuInternal();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.suspendItemUpdates();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again so it stays empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeItemUpdates();
                    }
                }
            case 23:
                ((ActionBridge) this.target).controller.flush();
                return;
            case 24:
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                VideoPlayerCompanion videoPlayerCompanion = VideoPlayerView.Companion;
                videoPlayerView.updateProgress(false);
                // Progress is refreshed every 500 ms while the video plays and no seek is in
                // progress; otherwise the loop ends after this update.
                if (videoPlayerView.isPlaying() && !videoPlayerView.isSeeking) {
                    videoPlayerView.handler.postDelayed(this, 500L);
                    return;
                }
                return;
            case 25:
                ((DragHelper) this.target).setState(0);
                return;
            case 26:
                ViewPager viewPager = (ViewPager) this.target;
                // Scroll state is set to idle (0) before populate runs.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 27:
                // Cleanup errors are logged through ErrorLog instead of escaping run.
                try {
                    WebvttDecoder.cleanupOldLogs((WebvttDecoder) this.target);
                    return;
                } catch (Exception e) {
                    ErrorLog.logError(e);
                    return;
                }
            // Every kind not listed above, including negative values, ends up here.
            default:
                ((ActivityHolder) this.target).activity.finish();
                return;
        }
    }
}
