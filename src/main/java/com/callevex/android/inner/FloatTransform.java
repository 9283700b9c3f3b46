/*
 * Declares a single method that maps one float value to another.
 */
package com.callevex.android.inner;

/**
 * 浮点数值映射转换
 */
public interface FloatTransform  {

    float transform(float origin);
}
