/*
 * A Runnable that delivers an integer change to its target. Kind 0 passes it to
 * AppUtils.onPositionChanged; any other kind treats it as an Android audio-focus change and drives
 * the listener's AudioFocusManager.
 */
package app.color;

import app.util.AppUtils;
import androidx.media3.common.AudioAttributes;
import media.StringFormat;
import playback.AudioFocusListener;
import playback.AudioFocusManager;

public final class FocusChangeTask implements Runnable {
    public final Object target;
    public final int focusChange;
    public final int kind;

    public FocusChangeTask(int focusChange, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        boolean pause = false;
        switch (kind) {
            case 0:
                ((AppUtils) target).onPositionChanged(focusChange);
                return;
            default:
                AudioFocusManager manager = ((AudioFocusListener) target).focusManager;
                int change = focusChange;
                // A gain (1) sets state 2, then sends player command 1. A permanent loss (-1)
                // sends command -1, abandons focus and sets state 1. Any unlisted value is only
                // logged.
                if (change != 1) {
                    if (change == -3 || change == -2) {
                        AudioAttributes attributes;
                        // A transient loss (-2) always pauses, as does ducking (-3) when the
                        // attributes have content type 1; pausing sends command 0 and sets state
                        // 3. Otherwise ducking only sets state 4.
                        if (change == -2 || ((attributes = manager.audioAttributes) != null && attributes.contentType == 1)) {
                            pause = true;
                        }
                        if (pause) {
                            manager.executePlayerCommand(0);
                            manager.setAudioFocusState(3);
                            return;
                        }
                        manager.setAudioFocusState(4);
                    } else if (change != -1) {
                        StringFormat.logWarning("Unknown focus change type: ", change, "AudioFocusManager");
                    } else {
                        manager.executePlayerCommand(-1);
                        manager.abandonAudioFocus();
                        manager.setAudioFocusState(1);
                    }
                } else {
                    manager.setAudioFocusState(2);
                    manager.executePlayerCommand(1);
                }
        }
    }
}
