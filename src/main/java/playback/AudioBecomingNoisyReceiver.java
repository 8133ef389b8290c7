/*
 * Listens for the system broadcast sent when audio output is about to become noisy. On the given
 * handler's thread, it then asks the bottom sheet's player to update play-when-ready, but only
 * while the codec manager's flag is set.
 */
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
    public final Handler handler;
    public final CodecManager manager;
    public final EqualizerBottomSheet bottomSheet;

    public AudioBecomingNoisyReceiver(CodecManager codecManager, Handler handler, EqualizerBottomSheet bottomSheet) {
        this.manager = codecManager;
        this.handler = handler;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override
    public final void run() {
        // unregisterReceiver clears this flag, so a run already posted before unregistering does
        // nothing.
        if (this.manager.flag) {
            this.bottomSheet.player.updatePlayWhenReady(-1, 3, false);
        }
    }
}
