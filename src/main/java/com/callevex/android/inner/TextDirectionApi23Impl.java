/*
 * Sets the StaticLayout builder's text direction from the TextView's getTextDirectionHeuristic,
 * called reflectively, passing FIRSTSTRONG_LTR to invokeOrDefault as the default.
 */
package com.callevex.android.inner;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApi23Impl extends StaticLayoutConfigurer {
    @Override
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection((TextDirectionHeuristic) ReflectiveCalls.invokeOrDefault(textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR));
    }
}
