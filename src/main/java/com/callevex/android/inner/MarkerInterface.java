package com.callevex.android.inner;

/**
 * 空标记接口。
 */
public interface MarkerInterface {
}
