// Stand-in for DanmakuFlameMaster's BaseDanmaku (not served): one comment shown over the video.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    /** Position in the video, in milliseconds. */
    public long time;
}
