/*
 * Releases an SDK object by calling its public no-argument _djinni_private_destroy reflectively,
 * and returns null so callers can write ref = Recycler.recycle(ref).
 */
package com.fenriro.sdk;

import androidx.annotation.Keep;

@Keep
final public class Recycler {
    private Recycler() {
    }

    public static <T> T recycle(T object) {
        if (object == null) {
            return null;
        }

        try {
            object.getClass().getMethod("_djinni_private_destroy").invoke(object);
        } catch (Exception e) {
            throw new IllegalArgumentException(object.getClass().getName() + " isn't releasable Fenriro SDK class", e);
        }
        return null;
    }
}
