package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;

public final class AudioVideoMergeCommand extends FfmpegCommandFactory {
    @Override
    public final void appendArgs(CodeCountdownHelper builder) {
        JSONObject json = this.params;
        String videoPath = json.getString("video_path");
        Intrinsics.checkNotNullExpressionValue(videoPath, "getString(...)");
        builder.addArgument("-i", videoPath);
        
        String audioPath = json.getString("audio_path");
        Intrinsics.checkNotNullExpressionValue(audioPath, "getString(...)");
        builder.addArgument("-i", audioPath);
        
        builder.addArgument("-map", "0:v:0");
        builder.addArgument("-map", "1:a:0");
        builder.addArgument("-c:v", "copy");
        builder.addArgument("-c:a", "aac");
        ((ArgumentMap) builder.options).entries.put("-shortest", "");
        
        builder.setOutput(outputPath);
    }

    public AudioVideoMergeCommand(JSONObject json, String path) {
        super(json, path);
    }
}
