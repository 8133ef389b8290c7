/*
 * Receives each audio focus change from the system and posts it, wrapped with mode 1 and this
 * listener, to the given handler, so the change is handled on that handler's thread.
 */
package playback;

import android.media.AudioManager;
import android.os.Handler;

import core.FocusChangeRunnable;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Handler handler;
    public final AudioFocusManager fragment;

    public AudioFocusListener(AudioFocusManager audioFocusManager, Handler handler) {
        this.fragment = audioFocusManager;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        this.handler.post(new FocusChangeRunnable(i, 1, this));
    }
}
