// Stand-in for ijkplayer's IMediaPlayer (not served): the player type its listeners receive.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }
}
