/*
 * Listens to an ExoPlayer and routes each callback, according to kind, to a single target. Kind 0
 * only runs a callback when the first frame is rendered. Kind 1 drives an ExoVideoPlayer: it logs
 * many events under the ExoPlayerImpl tag, turns playback errors into coded errors for the effect
 * listener, maps playback states to PlayerState, and stops or restarts the music and pip tracks.
 * Any other kind only resizes a PipFrameSource to the video size. A callback that does not apply
 * to the current kind returns at once, and callbacks that are not overridden keep
 * Player.Listener's empty defaults.
 */
package app.gallery2;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;
import a1.p_2;

import android.util.Log;
import android.util.Size;

import app.music.ExoVideoPlayer;
import app.music.MusicEffectPlayer;
import app.videoplayer.StateListener;

import effects.status.CodedError;
import effects.status.EffectListener;
import effects.status.OtherError;
import effects.status.PlayerState;
import effects.status.RemoteError;
import effects.status.RendererError;
import effects.status.SourceError;
import effects.status.UnexpectedError;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;
import java.util.List;

import app.editor4.p0_2;

import pip.source.PipFrameSource;

import kotlin.jvm.functions.Function0;

public final class PlayerListener implements Player.Listener {
    /** 0: first frame callback, 1: video player events, anything else: frame source resizing. */
    public final int kind;
    /**
     * Cast when used: to Function0 for kind 0, to ExoVideoPlayer for kind 1 and to PipFrameSource
     * otherwise. An object of any other type throws ClassCastException in the first callback that
     * casts it.
     */
    public final Object target;

    public PlayerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Kind 1 only passes the value to p0_2.x and does nothing more; timeline changes below are
        // handled the same way.
        switch (kind) {
            case 1:
                p0_2.x(playbackParameters, "playbackParameters");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        switch (kind) {
            case 1:
                {
                    // Logs a line such as "onSurfaceSizeChanged = 1080 x 1920" under the
                    // ExoPlayerImpl tag.
                    String message = "onSurfaceSizeChanged = " + width + " x " + height;
                    p0_2.x(message, "message");
                    Log.d("ExoPlayerImpl", message);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        switch (kind) {
            case 1:
                p0_2.x(timeline, "timeline");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        switch (kind) {
            case 1:
                {
                    p0_2.x(mediaMetadata, "mediaMetadata");
                    String message = "onMediaMetadataChanged = " + mediaMetadata;
                    p0_2.x(message, "message");
                    Log.d("ExoPlayerImpl", message);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        switch (kind) {
            case 1:
                {
                    p0_2.x(parameters, "parameters");
                    // Only the event name is logged; the parameters themselves are not printed.
                    Log.d("ExoPlayerImpl", "onTrackSelectionParametersChanged");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (kind) {
            case 1:
                // Passes the label, the flag, "message" and the ExoPlayerImpl tag to p_2.t;
                // onIsLoadingChanged does the same.
                p_2.t("onIsPlayingChanged = ", isPlaying, "message", "ExoPlayerImpl");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        switch (kind) {
            case 1:
                {
                    String message = "onPlaybackSuppressionReasonChanged = " + reason;
                    p0_2.x(message, "message");
                    Log.d("ExoPlayerImpl", message);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (kind) {
            // Only the frame-source kinds act here; kinds 0 and 1 ignore size changes.
            case 0:
            case 1:
                return;
            default:
                {
                    PipFrameSource source = (PipFrameSource) target;
                    int width = videoSize.width;
                    int height = videoSize.height;
                    // The new size is stored and the SurfaceTexture's default buffer size is set
                    // before invalidate() runs. For example, a 1920 by 1080 video gives Size(1920,
                    // 1080) and buffers of 1920 by 1080.
                    source.videoSize = new Size(width, height);
                    source.surfaceTexture.setDefaultBufferSize(width, height);
                    source.invalidate();
                    return;
                }
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        switch (kind) {
            case 1:
                {
                    String message = "onRepeatModeChanged = " + repeatMode;
                    p0_2.x(message, "message");
                    Log.d("ExoPlayerImpl", message);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (kind) {
            case 1:
                {
                    p0_2.x(error, "error");
                    ExoVideoPlayer player = (ExoVideoPlayer) target;
                    StateListener stateListener = player.stateListener;
                    if (stateListener != null) {
                        // Map the playback error type (source, renderer, unexpected, remote) to its own error
                        int type = ((ExoPlaybackException) error).type;
                        CodedError codedError;
                        if (type != 0) {
                            if (type != 1) {
                                if (type != 2) {
                                    if (type != 3) {
                                        String codeName = error.getErrorCodeName();
                                        String message = error.getMessage();
                                        codedError = new OtherError(codeName, message);
                                    } else {
                                        String codeName = error.getErrorCodeName();
                                        String message = error.getMessage();
                                        codedError = new RemoteError(codeName, message);
                                    }
                                } else {
                                    String codeName = error.getErrorCodeName();
                                    com.bumptech.glide.d_2.o(type == 2);
                                    Throwable cause = error.getCause();
                                    String message = ((RuntimeException) cause).getMessage();
                                    codedError = new UnexpectedError(codeName, message);
                                }
                            } else {
                                String codeName = error.getErrorCodeName();
                                com.bumptech.glide.d_2.o(type == 1);
                                Throwable cause = error.getCause();
                                String message = ((Exception) cause).getMessage();
                                codedError = new RendererError(codeName, message);
                            }
                        } else {
                            String codeName = error.getErrorCodeName();
                            com.bumptech.glide.d_2.o(type == 0);
                            Throwable cause = error.getCause();
                            String message = ((IOException) cause).getMessage();
                            codedError = new SourceError(codeName, message);
                        }
                        // The coded error is reported only when both the state listener and its
                        // player's effect listener are set.
                        EffectListener errorListener = stateListener.player.effectListener;
                        if (errorListener != null) {
                            errorListener.onError(codedError);
                        }
                    }
                    // The player is prepared again after every error, whether or not a state
                    // listener exists. In Media3 an error leaves the player idle, and prepare()
                    // makes it load again.
                    ExoPlayer exoPlayer = player.player;
                    if (exoPlayer != null) {
                        exoPlayer.prepare();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        switch (kind) {
            case 1:
                p_2.t("onIsLoadingChanged = ", isLoading, "message", "ExoPlayerImpl");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (kind) {
            case 0:
                {
                    ((Function0) target).invoke();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        switch (kind) {
            case 1:
                {
                    String message = "onVolumeChanged = " + volume;
                    p0_2.x(message, "message");
                    Log.d("ExoPlayerImpl", message);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        switch (kind) {
            case 1:
                p0_2.x(oldPosition, "oldPosition");
                p0_2.x(newPosition, "newPosition");
                // Playback wrapped around to the first item: restart the attached tracks
                if (reason == 0 && newPosition.mediaItemIndex == 0) {
                    ExoVideoPlayer player = (ExoVideoPlayer) target;
                    MusicEffectPlayer secondaryTrack = player.musicPlayer;
                    if (secondaryTrack != null) {
                        secondaryTrack.restart();
                    }
                    MusicEffectPlayer primaryTrack = player.pipPlayer;
                    if (primaryTrack != null) {
                        primaryTrack.restart();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        switch (kind) {
            case 1:
                {
                    Object target = this.target;
                    // State 4 is Player.STATE_ENDED; both attached tracks are stopped before
                    // FINISHED is reported.
                    if (state == 4) {
                        ExoVideoPlayer player = (ExoVideoPlayer) target;
                        MusicEffectPlayer secondaryTrack = player.musicPlayer;
                        if (secondaryTrack != null) {
                            secondaryTrack.stop();
                        }
                        MusicEffectPlayer primaryTrack = player.pipPlayer;
                        if (primaryTrack != null) {
                            primaryTrack.stop();
                        }
                    }
                    PlayerState playerState;
                    // States map as follows: 1 (idle) gives no report, 3 (ready) gives PLAYING, 4
                    // (ended) gives FINISHED, and any other value, such as 2 (buffering), gives
                    // LOADING.
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                playerState = PlayerState.LOADING;
                            } else {
                                playerState = PlayerState.FINISHED;
                            }
                        } else {
                            playerState = PlayerState.PLAYING;
                        }
                    } else {
                        playerState = null;
                    }
                    if (playerState != null) {
                        StateListener stateListener = ((ExoVideoPlayer) target).stateListener;
                        if (stateListener != null) {
                            stateListener.onStateChanged(playerState);
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
