/*
 * Stores a key, a flag and a ComposableContent. On invoke it casts the first argument to a
 * Composer and renders EnumEntriesFactory.ContentGroup with them, passing change flags from
 * updateChangedFlags(1), and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
/**
 * Compose 内容包装 lambda。
 */
public final class ComposeContentLambda implements TwoArgInvoker {
    public final int key;
    public final boolean flag;
    public final ComposableContent content;

    // 第二个参数未使用
    public ComposeContentLambda(int key, int changed, boolean flag, ComposableContent content) {
        this.key = key;
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
        EnumEntriesFactory.ContentGroup(
                this.key, this.flag, this.content,
                (Composer) composer, changed1);
        return Unit.INSTANCE;
    }
}
