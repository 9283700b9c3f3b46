package com.callevex.android.inner;

/**
 * 空持有者。
 * <p>
 * 占位容器，无业务逻辑。
 */
public final class EmptyHolder19 {
}
