/*
 * Reacts to player events by updating the controls of the VideoPlayerView it was built with. It
 * works on that view's progress spinner, play button, progress display and error view, and on its
 * hide runnable and handler. Playback state codes choose between showing the spinner, a refresh
 * that may queue hiding, and a refresh that cancels hiding and sets seekOnResume. Loading changes
 * and errors use the same shared handler, runnable and view holder. Posting or removing the
 * runnable here therefore also affects anything else that queued it on that handler.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.widget.ProgressBar;

import com.alnedex.android.media.video.player.VideoPlayerView;

import org.slf4j.Logger;

public final class VideoPlayerListener implements PlayerEventListener {
    public final VideoPlayerView videoPlayerView;

    public VideoPlayerListener(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Reads the view holder, hide runnable and handler from the owning view on each event, so
        // every case acts on the same shared objects.
        VideoPlayerViews viewHolder = this.videoPlayerView.viewHolder;
        Runnable hideRunnable = this.videoPlayerView.hideControlsRunnable;
        Handler handler = this.videoPlayerView.handler;
        // z starts true and is cleared only when the view reports it is not playing, so hiding is
        // queued only while playback is running.
        boolean z = true;
        switch (state) {
            // State 2 only makes the spinner visible (0) and changes nothing else.
            case 2:
                ((ProgressBar) viewHolder.progressBar).setVisibility(0);
                return;
            // State 3 makes the spinner INVISIBLE (4), which keeps its layout space. It then
            // refreshes progress with false and updates the play button.
            case 3:
                ((ProgressBar) viewHolder.progressBar).setVisibility(4);
                this.videoPlayerView.updateProgress(false);
                this.videoPlayerView.updatePlayButton();
                if (!this.videoPlayerView.isPlaying()) {
                    z = false;
                }
                if (!z) {
                    return;
                }
                // post queues the hide runnable on the handler with no delay.
                handler.post(hideRunnable);
                return;
            // State 4 sets seekOnResume, removes any queued hide runnable and refreshes progress
            // with true before updating the play button.
            case 4:
                this.videoPlayerView.seekOnResume = true;
                handler.removeCallbacks(hideRunnable);
                this.videoPlayerView.updateProgress(true);
                this.videoPlayerView.updatePlayButton();
                return;
            // Any other state code is ignored.
            default:
                return;
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        VideoPlayerViewCompanion companion = VideoPlayerView.Companion;
        // The play button is refreshed first, on both branches.
        this.videoPlayerView.updatePlayButton();
        // While loading, the spinner is made invisible and a hide is queued. When loading stops,
        // any queued hide is removed and the spinner is left as it is.
        if (isLoading) {
            ((ProgressBar) this.videoPlayerView.viewHolder.progressBar).setVisibility(4);
            this.videoPlayerView.handler.post(this.videoPlayerView.hideControlsRunnable);
            return;
        }
        this.videoPlayerView.handler.removeCallbacks(this.videoPlayerView.hideControlsRunnable);
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        VideoPlayerViews viewHolder = this.videoPlayerView.viewHolder;
        // A null error throws here, before anything is logged or changed on screen.
        Intrinsics.checkNotNullParameter(error, "error");
        Logger companion = VideoPlayerView.logger;
        int errorCode = error.errorCode;
        String errorCodeName;
        // The code is mapped to a constant name only for the log message. The handling after the
        // switch is the same for every code.
        switch (errorCode) {
            case 5001:
                errorCodeName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                break;
            case 5004:
                errorCodeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                break;
            case 5003:
                errorCodeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                break;
            case 5002:
                errorCodeName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                break;
            case -102:
                errorCodeName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case -3:
                errorCodeName = "ERROR_CODE_BAD_VALUE";
                break;
            case 1002:
                errorCodeName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case -104:
                errorCodeName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case -110:
                errorCodeName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case 4001:
                errorCodeName = "ERROR_CODE_DECODER_INIT_FAILED";
                break;
            case 4002:
                errorCodeName = "ERROR_CODE_DECODER_QUERY_FAILED";
                break;
            case 4003:
                errorCodeName = "ERROR_CODE_DECODING_FAILED";
                break;
            case 4004:
                errorCodeName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                break;
            case 4005:
                errorCodeName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                break;
            case 4006:
                errorCodeName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                break;
            case -100:
                errorCodeName = "ERROR_CODE_DISCONNECTED";
                break;
            case 6003:
                errorCodeName = "ERROR_CODE_DRM_CONTENT_ERROR";
                break;
            case 6007:
                errorCodeName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                break;
            case 6005:
                errorCodeName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                break;
            case 6004:
                errorCodeName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                break;
            case 6008:
                errorCodeName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                break;
            case 6002:
                errorCodeName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                break;
            case 6001:
                errorCodeName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                break;
            case 6006:
                errorCodeName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                break;
            case 6000:
                errorCodeName = "ERROR_CODE_DRM_UNSPECIFIED";
                break;
            case -109:
                errorCodeName = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case 1004:
                errorCodeName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            case -2:
                errorCodeName = "ERROR_CODE_INVALID_STATE";
                break;
            case 2004:
                errorCodeName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                break;
            case 2007:
                errorCodeName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                break;
            case 2005:
                errorCodeName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                break;
            case 2003:
                errorCodeName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                break;
            case 2001:
                errorCodeName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                break;
            case 2002:
                errorCodeName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                break;
            case 2006:
                errorCodeName = "ERROR_CODE_IO_NO_PERMISSION";
                break;
            case 2008:
                errorCodeName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                break;
            case 2000:
                errorCodeName = "ERROR_CODE_IO_UNSPECIFIED";
                break;
            case -106:
                errorCodeName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case -6:
                errorCodeName = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case 3001:
                errorCodeName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                break;
            case 3003:
                errorCodeName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            case 3002:
                errorCodeName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            case 3004:
                errorCodeName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                break;
            case -105:
                errorCodeName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case -4:
                errorCodeName = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case -103:
                errorCodeName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case 1001:
                errorCodeName = "ERROR_CODE_REMOTE_ERROR";
                break;
            case -108:
                errorCodeName = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case -107:
                errorCodeName = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case 1003:
                errorCodeName = "ERROR_CODE_TIMEOUT";
                break;
            case 1000:
                errorCodeName = "ERROR_CODE_UNSPECIFIED";
                break;
            case 7000:
                errorCodeName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case 7001:
                errorCodeName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            default:
                // A code with no named case is labelled by range: 1000001 logs "custom error code"
                // and 42 logs "invalid error code".
                errorCodeName = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                break;
        }
        // Logs at warn level through the view's shared logger, with the error object passed after
        // the message.
        companion.warn("Video playback failed: ".concat(errorCodeName), error);
        ((ProgressBar) viewHolder.progressBar).setVisibility(8);
        // The error view is shown only when the showControls flag is set. The spinner is set to
        // GONE (8) in every case, unlike the INVISIBLE used in the other handlers.
        if (this.videoPlayerView.showControls) {
            viewHolder.netTieView.setVisibility(0);
        }
        // The play button is refreshed last, after the spinner and error view have been updated.
        this.videoPlayerView.updatePlayButton();
    }
}
