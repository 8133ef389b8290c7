package app.editor7;

import android.content.Context;
import android.os.Handler;

import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Keeps at most one thumb handler per name, in insertion order.
 */
public final class ThumbCollectorPool {
    public final Context context;
    public final LinkedHashMap thumbCollectors;

    public ThumbCollectorPool(Context context) {
        this.context = context;
        this.thumbCollectors = new LinkedHashMap();
    }

    /**
     * Each handler's stored pending request runs before handler.release(). Clearing the map afterwards
     * makes the next getOrCreate build new handlers.
     */
    public final void releaseAll() {
        LinkedHashMap thumbCollectors = this.thumbCollectors;
        for (com.fenriro.sdk.ve.thumbs.ThumbHandler handler : (Collection<com.fenriro.sdk.ve.thumbs.ThumbHandler>) thumbCollectors.values()) {
            Function0 pendingRequest = handler.pendingRequest;
            if (pendingRequest != null) {
                pendingRequest.invoke();
            }
            handler.release();
        }
        thumbCollectors.clear();
    }

    public final com.fenriro.sdk.ve.thumbs.ThumbHandler getOrCreate(String name, com.fenriro.sdk.ve.thumbs.WeakThumbHandler messageHandler, Function0 pendingRequest) {
        EffectUtils.checkParameterNotNull(name, "name");
        EffectUtils.checkParameterNotNull(messageHandler, "messageHandler");
        LinkedHashMap linkedHashMap = this.thumbCollectors;
        // An existing handler is reused for the same name and message handler. Only its pending request is replaced on
        // every call, including with null.
        Object existing = linkedHashMap.get(name);
        // One made for another message handler (a view model made again) sends there: it is released and replaced.
        com.fenriro.sdk.ve.thumbs.ThumbCollectorThread thread = existing == null ? null : (com.fenriro.sdk.ve.thumbs.ThumbCollectorThread) ((com.fenriro.sdk.ve.thumbs.ThumbHandler) existing).getWorkThread();
        if (existing != null && (thread == null || thread.sender != messageHandler)) {
            com.fenriro.sdk.ve.thumbs.ThumbHandler earlier = (com.fenriro.sdk.ve.thumbs.ThumbHandler) existing;
            // As in releaseAll, its pending request runs first.
            if (earlier.pendingRequest != null) {
                earlier.pendingRequest.invoke();
            }
            earlier.release();
            existing = null;
        }
        if (existing == null) {
            // A new handler is created only when the name has none (left), and it is stored under
            // that name.
            Handler handler = new com.fenriro.sdk.ve.thumbs.ThumbCollectorThread(this.context, messageHandler).getHandler();
            EffectUtils.requireNonNullMsg(handler, "ThumbCollectorThread(\n  \u2026   ).startAndGetHandler()");
            existing = (com.fenriro.sdk.ve.thumbs.ThumbHandler) handler;
            linkedHashMap.put(name, existing);
        }
        com.fenriro.sdk.ve.thumbs.ThumbHandler thumbHandler = (com.fenriro.sdk.ve.thumbs.ThumbHandler) existing;
        thumbHandler.pendingRequest = pendingRequest;
        return thumbHandler;
    }
}
