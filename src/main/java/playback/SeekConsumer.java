/*
 * Seeks each Player it is invoked on to the stored window index and position, with the same pair
 * for every call.
 */
package playback;

import common.Player;
import util.ListenerEvent;

public final class SeekConsumer implements ListenerEvent {
    public final int windowIndex;
    public final int position;

    public SeekConsumer(int windowIndex, int position) {
        this.windowIndex = windowIndex;
        this.position = position;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player) obj).seekTo(this.windowIndex, this.position);
    }
}
