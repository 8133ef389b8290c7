/*
 * Owns a track preview player for the screen. The constructor installs a listener as the player's
 * callback and calls getCurrent(), progressMs starts at 0 and soundWave starts empty for
 * observers, and onCleared releases the player when the view model is discarded. The controller
 * passed in must be an ExoAudioPlayer, since every use casts it.
 */
package app.garnerex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio2.AudioSource;
import app.draft.TimestampFormatter;
import app.draft.VideoTrimmer;
import app.editor.model.ExoAudioPlayer;

public final class BrowserViewModel extends ViewModel {
    public final TimestampFormatter settings;
    public final MutableLiveData<Long> progressMs;
    public final MutableLiveData<java.util.List<Float>> soundWave;
    public final VideoTrimmer controller;
    public long lastDurationMs;
    public long lastPositionMs;
    public AudioSource currentTrack;

    public BrowserViewModel(VideoTrimmer audioController, TimestampFormatter videoSettings) {
        this.controller = audioController;
        this.settings = videoSettings;
        this.progressMs = new MutableLiveData<>(0L);
        this.soundWave = new MutableLiveData<>();
        androidx.fragment.app.j_2 listener = new androidx.fragment.app.j_2(7, this);
        ExoAudioPlayer player = (ExoAudioPlayer) audioController;
        player.callback = listener;
        player.getCurrent();
    }

    @Override
    public final void onCleared() {
        ((ExoAudioPlayer) this.controller).release();
    }

    /** The track cut's preview player. */
    public final ExoAudioPlayer getPlayer() {
        return (ExoAudioPlayer) this.controller;
    }
}
