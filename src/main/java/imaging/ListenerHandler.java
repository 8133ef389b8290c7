/*
 * Pairs an image-processed listener with the Handler it belongs to, as a single message payload.
 */
package imaging;

import android.os.Handler;

import com.fenriro.sdk.offscreen.ImageProcessedListener;

public final class ListenerHandler {
    public final ImageProcessedListener listener;
    public final Handler handler;

    public ListenerHandler(ImageProcessedListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }
}
