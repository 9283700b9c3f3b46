/*
 * Builds FFmpeg arguments that join the first video stream of one file with the first audio stream
 * of another into one output. Both input paths come from the command's JSON info, and the output
 * path comes from the base builder.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder;
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper;

public final class AudioVideoMergeCommand extends AbstractVideoFFMPEGCommandBuilder {
    @Override
    public final void executeBuildArgs(CommandHelper builder) {
        // Both keys must be present, because a missing path makes checkNotNullExpressionValue
        // throw before any argument is added.
        JSONObject json = getInfo();
        String videoPath = json.getString("video_path");
        Intrinsics.checkNotNullExpressionValue(videoPath, "getString(...)");
        // The -i order fixes the input indices: video is input 0 and audio is input 1, and the
        // -map selectors below depend on that.
        builder.addArg("-i", videoPath);
        
        String audioPath = json.getString("audio_path");
        Intrinsics.checkNotNullExpressionValue(audioPath, "getString(...)");
        builder.addArg("-i", audioPath);
        
        builder.addArg("-map", "0:v:0");
        builder.addArg("-map", "1:a:0");
        // Video is stream-copied without re-encoding, while audio is encoded to AAC.
        builder.addArg("-c:v", "copy");
        builder.addArg("-c:a", "aac");
        // -shortest makes the output end when the shorter of the two inputs ends.
        builder.addOutArg("-shortest", "");
        
        builder.outPath(getOutPath());
    }

    public AudioVideoMergeCommand(JSONObject json, String path) {
        super(json, path);
    }
}
