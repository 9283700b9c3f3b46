/*
 * Holds three ComposableLambda singletons made by composableLambdaInstance, each wrapping a
 * different content object: ItemsContent.instance, PresetLambdas.secondPreset and
 * ComposeLambdas.thirdPreset. The first is created in its field declaration and the other two in
 * the static initializer, all with tracking off.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class PresetHolder {

    public static final ComposableLambda FIRST_PRESET = ComposableLambdaKt.composableLambdaInstance(397652239, false, ItemsContent.instance);

    public static final ComposableLambda SECOND_PRESET;

    public static final ComposableLambda THIRD_PRESET;

    static {
        PresetLambdas secondContent = PresetLambdas.secondPreset;
        SECOND_PRESET = ComposableLambdaKt.composableLambdaInstance(-1988515382, false, secondContent);
        ComposeLambdas thirdContent = ComposeLambdas.thirdPreset;
        THIRD_PRESET = ComposableLambdaKt.composableLambdaInstance(1680522531, false, thirdContent);
    }
}
