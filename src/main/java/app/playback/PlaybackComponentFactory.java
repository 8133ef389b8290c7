/*
 * Builds player components on demand, choosing the type from which constructor was used. With an
 * audio output type, each create call maps that enum's ordinal to an AudioOutputKind and returns a
 * new MultiTrackPlayer. With a value reference, each create call invokes it as a Function0 to get
 * a SegmentIndex and returns a new ExoVideoPlayer. The factory keeps no reference to the players
 * it returns.
 */
package app.playback;

import android.content.Context;


import app.compat.AudioOutputKind;
import kotlin.jvm.functions.Function0;
import app.music.ExoVideoPlayer;
import app.timeline2.SegmentIndex;
import app.videoplayer.PlayerControls;
import app.videoplayer.PlayerSession;
import app.wrappers.ValueReference;

public final class PlaybackComponentFactory implements PlayerSession {
    // 0: source is an audio output setting, 1: source lazily supplies the video player dependency
    public final int kind;
    public final Context context;
    public final Object source;

    /**
     * Selects kind 1. The source is not read here; it is cast and invoked only when create runs.
     */
    public PlaybackComponentFactory(Context context, ValueReference source) {
        this.kind = 1;
        this.context = context;
        this.source = source;
    }

    @Override // app.videoplayer.PlayerSession
    public PlayerControls create() {
        int kind = this.kind;
        Context context = this.context;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Object properties = MultiTrackPlayer.delegatedProperties;
                int ordinal = ((com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType) source).ordinal();
                AudioOutputKind dispatchAdapter;
                // Ordinal 0 maps to AudioOutputKind(0) and ordinal 1 to AudioOutputKind(1). Any
                // other ordinal throws, so a new setting constant must be mapped here.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    dispatchAdapter = new AudioOutputKind(1);
                } else {
                    dispatchAdapter = new AudioOutputKind(0);
                }
                // Each call returns a new player.
                return new MultiTrackPlayer(context, dispatchAdapter);
            }
            default: {
                // The supplier runs on every create call, so each video player is given the
                // SegmentIndex the supplier returns at that moment.
                SegmentIndex segmentIndex = (SegmentIndex) ((Function0) source).invoke();
                return new ExoVideoPlayer(context, segmentIndex);
            }
        }
    }

    /**
     * Selects kind 0, so create builds an audio player for this output type.
     */
    public PlaybackComponentFactory(Context context, com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType source) {
        this.kind = 0;
        this.context = context;
        this.source = source;
    }
}
