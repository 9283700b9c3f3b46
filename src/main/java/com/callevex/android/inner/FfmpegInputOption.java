/*
 * Adds an ffmpeg input option, built from JSON config, to a command.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;

public final class FfmpegInputOption extends FfmpegCommandFactory {
    @Override
    public final void apply(CodeCountdownHelper codeCountdownHelper) {
        String string = this.config.getString("input");
        // A null "input" value makes this check throw before anything is added.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The -i option and input come before the stored argument.
        codeCountdownHelper.addOption("-i", string);
        codeCountdownHelper.addArgument(this.argument);
    }

    public FfmpegInputOption(JSONObject jsonObject, String argument) {
        super(jsonObject, argument);
    }
}
