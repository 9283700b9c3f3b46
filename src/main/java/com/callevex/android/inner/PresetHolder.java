package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class PresetHolder {

    /**
     * All three lambdas pass false and their own fixed numeric key.
     */
    public static final ComposableLambda FIRST_PRESET = new ComposableLambda(397652239, ItemsContent.instance, false);

    public static final ComposableLambda SECOND_PRESET;

    public static final ComposableLambda THIRD_PRESET;

    static {
        // These are set in the static block, so they exist before any access to the class.
        PresetLambdas secondContent = PresetLambdas.secondPreset;
        SECOND_PRESET = new ComposableLambda(-1988515382, secondContent, false);
        ComposeLambdas thirdContent = ComposeLambdas.thirdPreset;
        THIRD_PRESET = new ComposableLambda(1680522531, thirdContent, false);
    }
}
