/*
 * Turns Android touch events into engine touch callbacks. For each event it fills a map from
 * pointer id to normalized position, then sends that map to began, moved, ended or cancelled on
 * the adapter's input manager, according to the masked action. Move events report every pointer;
 * down, up, pointer-down and pointer-up report only the pointer that changed.
 */
package app.effects2;

import android.view.MotionEvent;
import android.view.View;

import app.effects3.TouchParams;

import com.fenriro.sdk.effect_player.InputManager;

import java.util.HashMap;

import player.InputSink;

public final class TouchListener implements View.OnTouchListener {
    /**
     * A static map shared by every instance and cleared on each event, so events must be handled
     * one at a time.
     */
    public static final HashMap touchPointers = new HashMap(1);
    public final InputSink adapter;

    public TouchListener(TouchInputAdapter inputSink) {
        this.adapter = inputSink;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int pointerCount;
        int index;
        InputSink inputSink = this.adapter;
        // With no sink, the event is still consumed.
        if (inputSink == null) {
            return true;
        }
        // Action 2 is ACTION_MOVE, which can move several pointers at once, so all of them are
        // included.
        if (motionEvent.getActionMasked() == 2) {
            pointerCount = motionEvent.getPointerCount();
            index = 0;
        } else {
            index = motionEvent.getActionIndex();
            // Otherwise the loop covers only the action's own pointer, e.g. action index 2 gives
            // the range 2..2. A cancel has action index 0, so only the first pointer is reported.
            pointerCount = index + 1;
        }
        HashMap hashMap = touchPointers;
        hashMap.clear();
        while (index < pointerCount) {
            // Normalize to [-1, 1], with the y axis pointing up
            float x = motionEvent.getX(index) / view.getWidth() * 2.0f + -1.0f;
            // Worked example: on a 1000 by 1000 view, a touch at x 250 gives -0.5, and y 0 (the
            // top) gives 1 while y 1000 gives -1. A zero-sized view gives infinite or NaN values.
            float y = (view.getHeight() - motionEvent.getY(index)) / view.getHeight() * 2.0f + -1.0f;
            long pointerId = motionEvent.getPointerId(index);
            hashMap.put(pointerId, new TouchParams(x, y, pointerId));
            index++;
        }
        switch (motionEvent.getActionMasked()) {
            case 0:
            case 5: {
                // The cast holds because the constructor only accepts a TouchInputAdapter.
                InputManager inputManager = ((TouchInputAdapter) inputSink).inputManager;
                if (inputManager != null) {
                    inputManager.onTouchesBegan(TouchInputAdapter.convertTouches(hashMap));
                }
                return true;
            }
            case 1:
            case 6: {
                InputManager inputManager = ((TouchInputAdapter) inputSink).inputManager;
                if (inputManager != null) {
                    inputManager.onTouchesEnded(TouchInputAdapter.convertTouches(hashMap));
                }
                return true;
            }
            case 2: {
                InputManager inputManager = ((TouchInputAdapter) inputSink).inputManager;
                if (inputManager != null) {
                    inputManager.onTouchesMoved(TouchInputAdapter.convertTouches(hashMap));
                }
                return true;
            }
            case 3: {
                InputManager inputManager = ((TouchInputAdapter) inputSink).inputManager;
                if (inputManager != null) {
                    inputManager.onTouchesCancelled(TouchInputAdapter.convertTouches(hashMap));
                }
                return true;
            }
            default:
                // Any other masked action returns false, so the view does not consume it.
                return false;
        }
    }
}
