/*
 * Receives the start, the movement and the end of a pointer drag on a view.
 */
package timeline;

import android.view.View;

public interface PointerDragCallback {
    void onEnd(View view, float f);

    void onMove(View view, float deltaX, float f2);

    void onStart(View view);
}
