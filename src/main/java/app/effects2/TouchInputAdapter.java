/*
 * Holds the engine's input manager for TouchListener, and converts the app's
 * pointer-id-to-TouchParams map into the engine's Touch objects.
 */
package app.effects2;

import com.fenriro.sdk.effect_player.InputManager;
import com.fenriro.sdk.types.Touch;

import app.effects3.TouchParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import player.InputSink;

import app.editor4.EffectUtils;

public final class TouchInputAdapter implements InputSink {
    public final InputManager inputManager;

    public TouchInputAdapter(InputManager inputManager) {
        this.inputManager = inputManager;
    }

    /**
     * Copies each entry into a new map under the same key and turns the TouchParams x, y and id
     * into a Touch. Each key and value first goes through requireNonNullMsg. An empty map gives an
     * empty map.
     */
    public static final HashMap convertTouches(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        Iterable iterable = hashMap.entrySet();
        EffectUtils.requireNonNullMsg(iterable, "entries");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            EffectUtils.requireNonNullMsg(key, "it.key");
            Object value = entry.getValue();
            EffectUtils.requireNonNullMsg(value, "it.value");
            TouchParams touchParams = (TouchParams) value;
            hashMap2.put(key, new Touch(touchParams.x, touchParams.y, touchParams.id));
        }
        return hashMap2;
    }
}
