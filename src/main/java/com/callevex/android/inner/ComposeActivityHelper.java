/*
 * Installs a composable as an activity's content. If the first child of the android.R.id.content
 * container is already a ComposeView, its content is replaced in place. Otherwise a new
 * ComposeView is created, lifecycle, ViewModel-store and saved-state owners are attached to the
 * decor view where missing, and the view is set as the content view.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

/**
 * 为 Activity 设置 Compose 内容（包级静态工具方法）。
 * 复用已有的 ComposeView，否则新建并补齐 decorView 上的 ViewTree owner。
 */
public abstract class ComposeActivityHelper {

    /**
     * Both dimensions are -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public static final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, ComposableLambda content) {
        ViewGroup contentView = (ViewGroup)activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        View child = contentView.getChildAt(0);
        ComposeView composeView = (child instanceof ComposeView) ? (ComposeView) child : null;

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }

        composeView = new ComposeView(activity, null, 6);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);

        View decorView = activity.getWindow().getDecorView();
        // The owners are placed on the decor view before setContentView, so the new view can find
        // them once it is attached. An owner that is already present is kept, not replaced.
        if (ViewTreeUtils.getViewLifecycleOwner(decorView) == null) {
            ViewTreeUtils.setViewLifecycleOwner(decorView, activity);
        }
        if (ViewTreeUtil.findViewModelStoreOwner(decorView) == null) {
            ViewTreeUtil.setViewModelStoreOwner(decorView, activity);
        }
        if (ViewTreeSavedStateUtil.findSavedStateOwner(decorView) == null) {
            ViewTreeSavedStateUtil.setSavedStateOwner(decorView, activity);
        }

        activity.setContentView(composeView, layoutParams);
    }
}
