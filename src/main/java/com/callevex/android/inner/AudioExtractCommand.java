/*
 * Builds the FFmpeg arguments for one command: input_path from the JSON params as the -i input,
 * -vn to drop video, then the output path.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson.JSONObject;

public final class AudioExtractCommand extends FfmpegCommandFactory {
    public AudioExtractCommand(JSONObject jSONObject, String str) {
        super(jSONObject, str);
    }

    @Override
    public final void appendArguments(CodeCountdownHelper param) {
        String string = this.params.getString("input_path");
        param.addOption("-i", string);
        param.addOption("-vn", "");
        param.setOutput(this.outputPath);
    }
}
