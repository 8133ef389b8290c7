/*
 * Sets the stored volume on each Player it is invoked on.
 */
package playback;

import common.Player;
import util.ListenerEvent;

public final class VolumeConsumer implements ListenerEvent {
    public final float volume;

    public VolumeConsumer(float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player) obj).setVolume(this.volume);
    }
}
