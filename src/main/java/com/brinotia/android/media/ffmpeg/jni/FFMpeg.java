/*
 * Declares native methods for running FFmpeg commands, controlling and reading its log, and
 * getting its version.
 */
package com.brinotia.android.media.ffmpeg.jni;

/**
 * Native bindings to FFMpeg.
 */
public class FFMpeg {

    public native String getAndClearErrorLog();

    public native void setLogType(int type);

    public native int execute(final String[] command);

    public native String fullVersion();


}
