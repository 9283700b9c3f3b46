/*
 * Watches the activity's decor view on every global layout and infers the soft keyboard's state
 * from the window's visible height. The first layout records a baseline. After that, a change of
 * more than 200 pixels is reported as show or hide with the size of the change, and the baseline
 * moves to the new height. Smaller changes are ignored and leave the baseline as it was. Callers
 * use setListener, which builds the watcher and attaches the callback in one step.
 */
package com.brinotia.threedimen.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * android软键盘状态监听类, 包括显示状态切换和隐藏状态切换
 */
public class SoftKeyBoardListener {
    /** 获取activity的根视图 */
    private View rootView;
    /** 记录根视图的显示高度 */
    int rootViewVisibleHeight;
    /**
     * Null until setListener assigns it; each callback checks for null first.
     */
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        //监听全局Layout变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                getRootView(SoftKeyBoardListener.this).getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // Zero means no baseline yet, so the first layout only records its height; a
                // visible height of 0 keeps it in this state.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (getOnSoftKeyBoardChangeListener(SoftKeyBoardListener.this) != null) {
                        getOnSoftKeyBoardChangeListener(SoftKeyBoardListener.this).keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (getOnSoftKeyBoardChangeListener(SoftKeyBoardListener.this) != null) {
                        getOnSoftKeyBoardChangeListener(SoftKeyBoardListener.this).keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    public static OnSoftKeyBoardChangeListener getOnSoftKeyBoardChangeListener(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.onSoftKeyBoardChangeListener;
    }

    public static View getRootView(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.rootView;
    }

    /**
     * 设置键盘监听事件
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The new instance stays reachable through the layout listener it registered, so no
        // reference to it is kept here.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

}
