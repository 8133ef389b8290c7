package app.zenteto;

import androidx.lifecycle.Observer;

import app.editor7.EditorMode;
import app.effects.ui.OneTimeEvent;

public final class EditorEventObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // A null event is ignored. A non-null payload must be an EditorMode, or the cast throws.
        OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
        if (oneTimeEvent != null) {
            Object consume = oneTimeEvent.consume();
            // The event is only consumed; no further handling
            if (consume != null) {
                EditorMode editorMode = (EditorMode) consume;
            }
        }
    }
}
