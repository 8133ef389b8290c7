/*
 * Applies one stored boolean to each Player it is invoked on: mode 0 sets play-when-ready, and any
 * other mode sets looping.
 */
package playback;

import common.Player;
import util.ListenerEvent;

public final class FlagConsumer implements ListenerEvent {
    public final boolean flag;
    public final int mode;

    /**
     * Both fields are final, so one instance can be replayed on several players with the same
     * effect.
     */
    public FlagConsumer(int i, boolean z) {
        this.mode = i;
        this.flag = z;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((Player) obj).setPlayWhenReady(this.flag);
                return;
            default:
                ((Player) obj).setLooping(this.flag);
                return;
        }
    }
}
