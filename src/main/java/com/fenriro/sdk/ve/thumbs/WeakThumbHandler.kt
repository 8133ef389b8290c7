/*
 * Delivers thumbnail events to a weakly held ThumbsCallback on the handler's thread: what 1 is one
 * ready thumbnail, 2 the complete map and 3 an error, while other codes, and any message after the
 * consumer is collected, are ignored.
 */
package com.fenriro.sdk.ve.thumbs

import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.os.ParcelUuid
import java.lang.ref.WeakReference

internal class WeakThumbHandler constructor(consumer: ThumbsCallback) : Handler(), ThumbRequestMarker {

    private val consumerRef: WeakReference<ThumbsCallback> = WeakReference(consumer)

    override fun handleMessage(msg: Message) {
        val consumer: ThumbsCallback = consumerRef.get() ?: return
        when (msg.what) {
            1 -> consumer.onThumbReady(msg.obj as ResultVideoThumbsMeta)
            2 -> consumer.onComplete(msg.obj as Map<ParcelUuid, List<Bitmap?>>)
            3 -> consumer.onError(msg.obj as Throwable)
        }
    }
}
