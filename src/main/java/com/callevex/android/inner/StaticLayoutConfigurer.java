/*
 * Abstract base whose subclasses adjust a StaticLayout.Builder for a given TextView. It also
 * offers a reflective horizontal-scrolling check that falls back to false.
 */
package com.callevex.android.inner;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * 基类用于定义 StaticLayout.Builder 的扩展配置方法
 */
public abstract class StaticLayoutConfigurer {
    public abstract void configureBuilder(StaticLayout.Builder builder, TextView textView);

    /**
     * 通过反射获取并判断 TextView 是否启用了水平滚动，默认返回 false
     */
    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectionHelper.invokeOrDefault(textView, "getHorizontallyScrolling",
                Boolean.FALSE);
    }
}
